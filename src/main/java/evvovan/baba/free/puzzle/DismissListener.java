/*
 * Dialog button handler that only closes the dialog it is attached to.
 */
package evvovan.baba.free.puzzle;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final PuzzleView view; 
    DismissListener(PuzzleView view) {
        this.view = view;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
       dialog.dismiss();
	}
}
