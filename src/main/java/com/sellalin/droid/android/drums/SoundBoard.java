/*
 * Wraps a SoundPool of up to 20 simultaneous streams on the music stream: registerSound loads a
 * resource and returns its pool id, and playSound plays a drum's stored id at 0.8 volume.
 */
package com.sellalin.droid.android.drums;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundBoard {

	Context context;
	private SoundPool soundPool;

	public SoundBoard(Context context) {
		this.context = context;
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	public void playSound(Drum drum) {
		soundPool.play(drum.soundID, 0.8f, 0.8f, 1/* priority */, 0/* loop */, 1f/* rate */);
	}

	public int registerSound(int soundResID) {
		return soundPool.load(context, soundResID, 7/* priority */);
	}

	public void release() {
		if (soundPool != null) {
			soundPool.release();
		}
	}
}
