/*
 * Wraps the app's default SharedPreferences with typed getters and setters for the animation
 * switch, the rated flag and the launch count; each setter writes one key and commits
 * synchronously.
 */
package com.sellalin.droid.android.drums;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

	private static final String SHARED_ANIMATION = "drums_animations";
	private static final String SHARED_IS_RATE = "shared_is_rate";
	private static final String SHARED_NUMBER_OPEN = "shared_number_opened";

    /**
     * Sentinel values for an absent setting; no method here returns them.
     */
    public static final int NULL_INT = -1;
    public static final long NULL_LONG = -1;
    public static final double NULL_DOUBLE = -1;
    public static final String NULL_STRING = null;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    public Preferences(Context context) {
        mContext  = context;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * Clears every key in the default preferences file, so the getters fall back to their
     * defaults.
     */
    public void clearPreferences(){
    	SharedPreferences.Editor editor = mSharedPreferences.edit();
    	editor.clear();
    	editor.commit();
    }

	public void setEnabledAnimations(boolean enabled){
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(SHARED_ANIMATION, enabled);
		editor.commit();
	}

	/**
	 * Defaults to true, so animations are on until switched off.
	 */
	public boolean getEnabledAnimations(){
		return mSharedPreferences.getBoolean(SHARED_ANIMATION, true);
	}
	
	public void setIsRate(boolean rate){
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(SHARED_IS_RATE, rate);
		editor.commit();
	}

	/**
	 * Defaults to false until the rate dialog's positive choice.
	 */
	public boolean getIsRate(){
		return mSharedPreferences.getBoolean(SHARED_IS_RATE, false);
	}
	
	public void setNumberOpened(int open){
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putInt(SHARED_NUMBER_OPEN, open);
		editor.commit();
	}

	/**
	 * Returns 0 before the first store.
	 */
	public int getNumberOpened(){
		return mSharedPreferences.getInt(SHARED_NUMBER_OPEN, 0);
	}


}
