package com.sellalin.droid.android.drums;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Hit map that can also animate the drum that was hit.
 */
public class TouchMapAnimation extends TouchMap {

	public Animation drumAnimation;
	private boolean isEnabledAnimations = false;

	public TouchMapAnimation(Context context, int width, int height, boolean isEnabledAnimations) {
		super(context, width, height);
		this.isEnabledAnimations = isEnabledAnimations;
	}

	public void setEnabledAnimations(boolean isEnabledAnimations) {
		this.isEnabledAnimations = isEnabledAnimations;
	}

	@Override
	public void play(int x, int y) {
		try {
			if (map.getPixel(x, y) != Color.TRANSPARENT) {
				int index = map.getPixel(x, y) % TouchMap.COLOR_BASE;
				index = index * (-1);
				soundBoard.playSound(drums[index]);
				// Read on every hit, so toggling takes effect without rebuilding the map.
				if (isEnabledAnimations) {
					// The index is worked out as in TouchMap; an out-of-range value is swallowed
					// by the catch. Each hit gets its own Animation, so hitting one drum does not
					// restart another drum that is still animating.
					drumAnimation = AnimationUtils.loadAnimation(drums[index].getContext(), R.anim.animation);
					drums[index].startAnimation(drumAnimation);
				}
			}
		} catch (Exception e) {

		}
	}
}
