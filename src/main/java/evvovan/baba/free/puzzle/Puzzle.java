/*
 * Holds one puzzle's id, grid size, owning challenge and list of flows. parseFlows appends one
 * ColorPalette per comma-separated endpoint group.
 */
package evvovan.baba.free.puzzle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 *  Ordered Flow Pairs, which are to be resolved
 *
 */
public class Puzzle implements Serializable {
	private int id;
	private int size;
	private Challenge challenge;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/*
	 * The flow pairs, parsed from the pack file
	 */
	public ArrayList flows;

	public void parseFlows(String f, int colorIndex) {
		if (flows == null) {
			flows = new ArrayList();
		}
		int i=0;
		String[] flowArray = f.split(",");
		for (String flow : flowArray) {
			// parsing ( 0 0 4 4) ,(1 1 3 5 )
			String[] points = flow.trim().substring(1,flow.trim().length()-1).trim().split(" ");
			Point start = new Point(Integer.parseInt(points[0]), Integer.parseInt(points[1]));
			Point end = new Point(Integer.parseInt(points[2]), Integer.parseInt(points[3]));
			// The i-th flow takes entry i of the palette row, so a row must have at least as many
			// colors as the puzzle has flows.
			flows.add(new ColorPalette(start, end, ColorPalette.PALETTE[colorIndex][i]));
			i++;
		}
	}

	public void setChallenge(Challenge challenge) {
		this.challenge = challenge;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public ArrayList getFlows() {
		return flows;
	}

	public Challenge getChallenge() {
		return challenge;
	}
}
