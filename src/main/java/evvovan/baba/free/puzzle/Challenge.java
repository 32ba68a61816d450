/*
 * Holds a named group of puzzles and the pack Level it belongs to. The puzzle list is created on
 * the first addPuzzle, so getPuzzles returns null until then.
 */
package evvovan.baba.free.puzzle;

import java.io.Serializable;
import java.util.ArrayList;

import evvovan.baba.free.levelselect.Level;

/**
 * Multiple puzzles in a challenge
 *
 */
public class Challenge implements Serializable {
	private String name;
	private ArrayList puzzles;
	private Level pack;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addPuzzle(Puzzle puzzle) {
		if (puzzles == null) {
			puzzles = new ArrayList();
		}
		puzzles.add(puzzle);
	}

	public void setPack(Level level) {
		this.pack = level;
	}
	
	public Level getPack() {
		return pack;
	}

	public ArrayList getPuzzles() {
		return puzzles;
	}

}
