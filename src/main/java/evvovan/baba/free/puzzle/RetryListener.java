/*
 * Dialog button handler that tells the given PuzzleView to reset its current puzzle, which clears
 * all drawn trails.
 */
package evvovan.baba.free.puzzle;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final PuzzleView view; 
    RetryListener(PuzzleView view) {
        this.view = view;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
       view.resetLevel();
	}
}
