/*
 * Callback through which a component sets the visible level title text.
 */
package evvovan.baba.free;

public interface LevelTitleSetter {
	void setLevelTitle(String title);
}
