/*
 * An ImageView drum pad that reads its sound resource from the Drum_sound layout attribute and
 * stores its laid-out position and pool sound id, which TouchMap fills in.
 */
package com.sellalin.droid.android.drums;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Drum extends ImageView {

	private int posX;
	private int posY;
	/**
	 * Filled by TouchMap.init with the id SoundBoard.registerSound returns.
	 */
	public int soundID;
	private int soundResID;

	public Drum(Context context) {
		super(context);
	}

	public Drum(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Drum);
		// 0 means no sound was set.
		soundResID = a.getResourceId(R.styleable.Drum_sound, 0);
		a.recycle();
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public int getSoundID() {
		return soundID;
	}

	public int getSoundResID() {
		return soundResID;
	}

	/**
	 * Edges count as inside; uses the stored posX/posY, not the current left/top, so a view moved
	 * later keeps its old bounds.
	 */
	public boolean isTouched(int xpos, int ypos) {
		if (posX <= xpos && xpos <= posX + getWidth()) {
			if (posY <= ypos && ypos <= posY + getHeight()) {
				return true;
			}
		}
		return false;
	}

	public void setPosX(int x) {
		this.posX = x;
	}

	public void setPosY(int y) {
		this.posY = y;
	}

	public void setSoundID(int id) {
		this.soundID = id;
	}

	public void setSoundResID(int id) {
		this.soundResID = id;
	}
}
