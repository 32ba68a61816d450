/*
 * Dialog button handler that closes the dialog, then tells the given PuzzleView to move to its
 * next puzzle.
 */
package evvovan.baba.free.puzzle;

import android.content.DialogInterface;

class NextLevelListener implements DialogInterface.OnClickListener {
    final PuzzleView view; 
    NextLevelListener(PuzzleView view) {
        this.view = view;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
       dialog.dismiss();
       view.nextLevel();
	}
}
