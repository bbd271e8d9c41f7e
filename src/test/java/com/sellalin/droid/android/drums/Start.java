package com.sellalin.droid.android.drums;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part: starts the launcher activity of the manifest in Robolectric, gives its window
 * focus, prints the pads that it found and writes the screen to target/screen.png. Run by the
 * README's start command, not by the plain test command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	static <T extends Activity> T launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The activity is taken from the manifest's launch intent, so these tests follow whichever
		// activity it names.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup creates, starts, resumes and shows the activity; window focus is given only after
		// that.
		return Robolectric.buildActivity(launcher, intent).setup().windowFocusChanged(true).get();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		for (Drum drum : (Drum[]) ReflectionHelpers.getField(activity, "drums")) {
			System.out.println(activity.getResources().getResourceEntryName(drum.getId()) + " at " + drum.getPosX()
					+ "," + drum.getPosY() + " size " + drum.getWidth() + "x" + drum.getHeight() + " sound "
					+ activity.getResources().getResourceEntryName(drum.getSoundResID()));
		}
		View screen = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the decor view must already be laid
		// out.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/screen.png");
	}
}
