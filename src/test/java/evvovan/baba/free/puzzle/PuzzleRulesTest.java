/*
 * Checks the puzzle rules through small worked cases. A Trail built from coordinate pairs cuts
 * itself back when extended to a cell it already holds, and truncateFrom drops that cell and all
 * after it. Puzzle.parseFlows turns each bracketed group into a ColorPalette flow coloured from
 * the chosen style's palette row. A flow counts as complete only once its trail reaches both of
 * its dots.
 */
package evvovan.baba.free.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PuzzleRulesTest {

	/**
	 * Reads the arguments as x,y pairs in order, so an odd count indexes past the end of the array
	 * and throws.
	 */
	private static Trail trail(int... cells) {
		Trail trail = new Trail();
		for (int i = 0; i < cells.length; i += 2) {
			trail.extendTo(new Point(cells[i], cells[i + 1]));
		}
		return trail;
	}

	@Test
	public void trailsGrowAndAreCutAtACell() {
		Trail trail = trail(0, 0, 1, 0, 2, 0, 2, 1);
		// Extending to (1,0), already the trail's second cell, keeps only the cells up to and
		// including it.
		trail.extendTo(new Point(1, 0));
		assertEquals(Arrays.asList(new Point(0, 0), new Point(1, 0)), trail.getCells());

		trail = trail(0, 0, 1, 0, 2, 0, 2, 1);
		trail.truncateFrom(new Point(1, 0));
		assertEquals(Arrays.asList(new Point(0, 0)), trail.getCells());
		// A cell the trail does not hold leaves the trail as it was, so the size stays 1.
		trail.truncateFrom(new Point(4, 4));
		assertEquals(1, trail.size());
	}

	@Test
	public void parseFlowsReadsEachPairInTheStylesColours() {
		Puzzle puzzle = new Puzzle();
		puzzle.parseFlows("(0 0 4 4),(1 1 3 5)", 1);
		ColorPalette second = (ColorPalette) puzzle.getFlows().get(1);
		assertEquals(new Point(1, 1), second.getStart());
		assertEquals(new Point(3, 5), second.getEnd());
		// The second group is flow index 1 under style 1, so its colour is PALETTE[1][1].
		assertEquals(ColorPalette.PALETTE[1][1], second.getColor());
		assertEquals(2, puzzle.getFlows().size());
	}

	@Test
	public void aFlowIsCompleteWhenItsTrailJoinsBothDots() {
		ColorPalette flow = new ColorPalette(new Point(0, 0), new Point(1, 1), 0);
		assertFalse(flow.isComplete());
		flow.setTrail(trail(0, 0, 1, 0));
		// The trail stops at (1,0) and never reaches the end dot (1,1).
		assertFalse(flow.isComplete());
		flow.setTrail(trail(0, 0, 1, 0, 1, 1));
		assertTrue(flow.isComplete());
	}
}
