/*
 * Plain holder for a pack's name, description and file, plus an id and a progress count that are
 * set after construction. It is Serializable, so it can travel in an intent extra, as the tests
 * read it from PACK_EXTRA.
 */
package evvovan.baba.free.levelselect;

import java.io.Serializable;

/**
 * One level pack, as listed in packs/packs.xml. The id is the pack's row in the progress store.
 */
public class Level implements Serializable {

   private String name;
   private String description;
   private String file;
   /**
    * Zero until setId is called, and it then holds savePack's long id narrowed to int.
    */
   private int id;
   private int progress;

   public Level(String name, String description, String file) {
      this.name = name;
      this.description = description;
      this.file = file;
   }

   public String getName() {
      return name;
   }

   public String getDescription() {
      return description;
   }

   public String getFile() {
      return file;
   }

   /**
    * Progress is stored under the pack's name.
    */
   public String getKey() {
      return name;
   }

   public int getId() {
      return id;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setProgress(int progress) {
      this.progress = progress;
   }
}
