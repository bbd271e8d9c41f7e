/*
 * Classifies the default display by exact pixel width into one of the TYPE constants and keeps
 * width, height and type in static fields, along with dp/px conversion helpers.
 */
package com.sellalin.droid.android.drums;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Display;

public class ScreenHelper {

	public static final int LDPI = 1;
	public static final int MDPI = 2;
	public static final int HDPI = 3;

	public static final int W1280 = 4;
	public static final int W854 = 5;

	private static final int LDPI_WIDTH = 320;
	private static final int MDPI_WIDTH = 480;

	private static final int W1280_WIDTH = 1280;
	private static final int W854_WIDTH = 854;

	public static int TYPE;

	public static int WIDTH, HEIGHT;

	/**
	 * e.g. 10dp at density 1.5 gives 15; the cast truncates any fraction.
	 */
	public static int dipToPx(Context context, int dipValue) {
		Resources r = context.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
	}

	/**
	 * Only exact widths match: 320, 480, 1280 and 854 get their own type, and anything else, e.g.
	 * 720, falls to HDPI. Until this runs, TYPE, WIDTH and HEIGHT read 0.
	 */
	public static void initialize(Activity activity) {
		Display disp = activity.getWindowManager().getDefaultDisplay();
		HEIGHT = disp.getHeight();
		WIDTH = disp.getWidth();

		if (WIDTH == LDPI_WIDTH) {
			TYPE = LDPI;
		} else if (WIDTH == MDPI_WIDTH) {
			TYPE = MDPI;
		} else if (WIDTH == W1280_WIDTH) {
			TYPE = W1280;
		} else if (WIDTH == W854_WIDTH) {
			TYPE = W854;
		} else {
			TYPE = HDPI;
		}
	}

	/**
	 * Divides by density and rounds, for example 15 at density 1.5 gives 10.
	 */
	public static int pxToDip(Context context, int pixelsValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pixelsValue / scale + 0.5f);
	}
}
