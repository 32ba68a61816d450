/*
 * Builds one list row per level pack from the fjk layout, filling its name and description and
 * colouring both from a palette chosen by the stored style and the pack's list position.
 */
package evvovan.baba.free.levelselect;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import evvovan.baba.free.R;
import evvovan.baba.free.puzzle.ColorPalette;

/**
 * Adapter for creating the level pack buttons.
 */
public class PackAdapter extends ArrayAdapter {

   private Context context;
   /**
    * The same list handed to the superclass, read here by position to fill each row.
    */
   private ArrayList packs;

   public PackAdapter(Context context, ArrayList packs) {
      super(context, R.layout.fjk, packs);
      this.context = context;
      this.packs = packs;
   }

   /**
    * Inflates a fresh row on each call and does not reuse convertView.
    */
   public View getView(int position, View convertView, ViewGroup parent) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View rowView = inflater.inflate(R.layout.fjk, parent, false);
      TextView name = ((TextView) rowView.findViewById(R.id.pack_name));
      name.setPadding(190, 100, 170, 40);
      name.setTextSize(30.0f);
      TextView description = ((TextView) rowView.findViewById(R.id.pack_description));
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // The style is stored as a string and parsed; a non-numeric value throws
      // NumberFormatException, and the default "0" picks the first palette.
      int style = Integer.parseInt(prefs.getString("style_selection", "0"));
      //Text colour is picked by the selected style and the pack's position
      if (((Level) packs.get(position)).getName() != null) {
         name.setText(((Level) packs.get(position)).getName());
         // COLORS must have a row for every style value and an entry for every pack position, or
         // the lookup throws ArrayIndexOutOfBoundsException.
         name.setTextColor(ColorPalette.COLORS[style][position]);
      }
      if (((Level) packs.get(position)).getDescription() != null) {
         description.setText(((Level) packs.get(position)).getDescription());
         description.setTextColor(ColorPalette.COLORS[style][position]);
      }
      return rowView;
   }
}
