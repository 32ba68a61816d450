/*
 * Holds one flow's two dot cells, its colour and its current Trail, plus the colour tables that
 * all flows share. COLORS is the same array object as PALETTE, so the two can never differ.
 */
package evvovan.baba.free.puzzle;

import android.graphics.Color;

import java.io.Serializable;

/**
 * One flow: its two dots, its colour and the trail drawn for it.
 */
public class ColorPalette implements Serializable {

	/**
	 * Flow colours, one row per style of the settings' style_selection.
	 */
	public static final int[][] PALETTE = {
		{ Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, 0xFFFF8C00, Color.CYAN },
		{ 0xFFF48FB1, 0xFF90CAF9, 0xFFA5D6A7, 0xFFFFF59D, 0xFFFFCC80, 0xFFCE93D8 }
	};

	/**
	 * Pack text colours, by style and the pack's position in the list.
	 */
	public static final int[][] COLORS = PALETTE;

	private Point start;
	private Point end;
	private int color;
	/**
	 * Null until setTrail is called; isComplete then reports false rather than failing.
	 */
	private Trail trail;

	public ColorPalette(Point start, Point end, int color) {
		this.start = start;
		this.end = end;
		this.color = color;
	}

	public Point getStart() {
		return start;
	}

	public Point getEnd() {
		return end;
	}

	public int getColor() {
		return color;
	}

	public Trail getTrail() {
		return trail;
	}

	public void setTrail(Trail trail) {
		this.trail = trail;
	}

	/**
	 * A flow is complete when its trail joins both of its dots.
	 */
	public boolean isComplete() {
		return trail != null && trail.contains(start) && trail.contains(end);
	}
}
