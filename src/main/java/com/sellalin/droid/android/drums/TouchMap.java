/*
 * Hit-tests touches with an off-screen bitmap the size of the drum container: setDrums registers
 * each drum's sound and paints its rectangle in a colour unique to its array index, and play reads
 * the colour under a point to pick the drum.
 */
package com.sellalin.droid.android.drums;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class TouchMap {
	public Bitmap map;
	public static final int COLOR_BASE = 0xFFFEFFFC;
	protected Drum[] drums;

	private int color_counter = COLOR_BASE;
	private Canvas mapHolder;
	protected SoundBoard soundBoard;

	public TouchMap(Context context, int width, int height) {
		map = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		mapHolder = new Canvas(map);
		soundBoard = new SoundBoard(context);
	}

	private void drawRectangle(int left, int top, int right, int bottom, int color) {
		RectF area = new RectF(left, top, right, bottom);
		Paint p = new Paint();
		p.setColor(color);
		mapHolder.drawRect(area, p);
	}

	public void clear() {
		map.eraseColor(Color.TRANSPARENT);
	}

	public void destroy() {
		soundBoard.release();
		if (map != null) {
			map.recycle();
			map = null;
		}
	}

	public Bitmap getBitmap() {
		return map;
	}

	public void init() {
		clear();
		for (int i = 0; i < drums.length; i++) {
			drums[i].soundID = soundBoard.registerSound(drums[i].getSoundResID());
			int left = drums[i].getPosX();
			int top = drums[i].getPosY();
			int right = drums[i].getPosX() + drums[i].getWidth();
			int bottom = drums[i].getPosY() + drums[i].getHeight();
			// Drum i gets COLOR_BASE - i; where rectangles overlap, the later drum's colour wins.
			drawRectangle(left, top, right, bottom, color_counter--);
		}
	}

	public void play(int x, int y) {
		try {
			if (map.getPixel(x, y) != Color.TRANSPARENT) {
				// Java's remainder keeps the dividend's sign, so for drum 2 the pixel is
				// COLOR_BASE - 2, the remainder is -2, and negating gives 2. Bad indexes and
				// out-of-bitmap points throw and are swallowed by the catch.
				int index = map.getPixel(x, y) % TouchMap.COLOR_BASE;
				index = index * (-1);
				soundBoard.playSound(drums[index]);
			}
		} catch (Exception e) {

		}
	}

	public void setDrums(Drum[] drums) {
		this.drums = drums;
		init();
	}
}
