/*
 * Immutable board cell with value equality, so Points built separately for the same cell match in
 * equals and in hash-based lookups.
 */
package evvovan.baba.free.puzzle;

import java.io.Serializable;

/**
 * One cell of the board: x is the column, y the row.
 */
public class Point implements Serializable {
	private final int x;
	private final int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
	}

	@Override
	public int hashCode() {
		// Agrees with equals; for example, (1,2) hashes to 33.
		return 31 * x + y;
	}
}
