/*
 * A full-screen overlay that forwards each new finger's position to the TouchMap, so every finger
 * that lands triggers one hit.
 */
package com.sellalin.droid.android.drums;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchView extends RelativeLayout {

	TouchMap touchMap;

	public TouchView(Context context, TouchMap touchmap) {
		super(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		this.touchMap = touchmap;

	}

	/**
	 * getActionIndex selects the pointer that went down, so a second finger plays its own drum.
	 * Move and up events are ignored, so sliding never retriggers; returning true keeps the
	 * gesture's later events coming here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pointerCount = event.getPointerCount();
		int index = event.getActionIndex();

		if (pointerCount > index) {
			int xpos = (int) event.getX(index);
			int ypos = (int) event.getY(index);

			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				// intentionally do nothing
				break;
			case MotionEvent.ACTION_DOWN:
				touchMap.play(xpos, ypos);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				touchMap.play(xpos, ypos);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// intentionally do nothing
				break;
			case MotionEvent.ACTION_UP:
				// intentionally do nothing
				break;
			}
			return true;
		}
		return true;
	}
}
