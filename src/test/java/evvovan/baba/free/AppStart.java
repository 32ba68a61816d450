/*
 * Walks the decor view tree depth first and prints the text of each shown TextView in child order.
 * It then draws the whole decor view into an ARGB_8888 bitmap and writes that as a PNG file.
 */
package evvovan.baba.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, run by the README's start command (mvn test -Dtest=AppStart) and left out of the
 * plain test run: under Robolectric it starts the launcher activity that the manifest names,
 * prints the texts that its screen shows and writes a picture of it to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHost {

	private static void printTexts(View view) {
		// isShown is false when the view or any of its ancestors is not visible, so hidden text is
		// skipped.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch().get();
		View screen = activity.getWindow().getDecorView();
		System.out.println("Started " + activity.getClass().getName() + ", showing:");
		printTexts(screen);
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and the target directory must already
		// exist; PNG ignores the quality argument.
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/screen.png");
	}
}
