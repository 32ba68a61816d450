package evvovan.baba.free.puzzle;

import java.util.ArrayList;
import java.util.List;

/*
 * an ordered array of points
 */
public class Trail {
	
	private ArrayList cells = new ArrayList();

	public List getCells() {
		return cells;
	}
	
	/**
	 * Adding a cell already in the trail cuts everything after it, so cells stay unique. [a,b,c,d]
	 * extendTo(b) gives [a,b].
	 */
	public void extendTo(Point point) {
		// there shouldn't be more than 1 here!!!
		int index = cells.indexOf(point);
		if (index >= 0) {
			// it is already in the list
			// truncate everything AFTER
			for (int i = cells.size()-1; i > index; i--) {
				cells.remove(i);
			}
		} else {
			// come on, let's grow!
			cells.add(point);
		}
	}

	/*
	 * Clear the cells array (useful for a reset after the level is loaded)
	 */
	public void clear() {
		if (cells != null) {
			cells.clear();
		}
		
	}

	/**
	 * Removes the point and everything after it: [a,b,c,d] truncateFrom(b) gives [a]. Does nothing
	 * if the point is absent.
	 */
	public void truncateFrom(Point point) {

		int index = cells.indexOf(point);
		if (index >= 0) {
			for (int i = cells.size()-1; i >= index; i--) {
				cells.remove(i);
			}
		} else {
			// sorry, nothing to see here, move along
		}
		
	}
	
	public int size() {
		return cells.size();
	}

	public boolean contains(Point point) {
		return cells.indexOf(point)>=0;
	}

	public boolean isEmpty() {
		return cells.isEmpty();
	}

}
