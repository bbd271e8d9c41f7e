package com.sellalin.droid.android.drums;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wraps the default shared preferences; every setter commits synchronously.
 */
public class Preferences {

	private static final String SHARED_ANIMATION = "drums_animations";
	private static final String SHARED_IS_RATE = "shared_is_rate";
	private static final String SHARED_NUMBER_OPEN = "shared_number_opened";

    /**
     * Sentinel values meant for unset preferences.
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

    public void clearPreferences(){
    	SharedPreferences.Editor editor = mSharedPreferences.edit();
    	editor.clear();
    	editor.commit();
    }

	public void setEnabledAnimations(boolean open){
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(SHARED_ANIMATION, open);
		editor.commit();
	}

	public boolean getEnabledAnimations(){
		// Animations are on until the user turns them off.
		final boolean defaultAnimation = true;
		boolean result = mSharedPreferences.getBoolean(SHARED_ANIMATION, defaultAnimation);
		return result;
	}
	
	public void setIsRate(boolean rate){
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(SHARED_IS_RATE, rate);
		editor.commit();
	}

	public boolean getIsRate(){
		// A missing key means the user has not rated yet.
		final boolean defaultAnimation = false;
		boolean result = mSharedPreferences.getBoolean(SHARED_IS_RATE, defaultAnimation);
		return result;
	}
	
	public void setNumberOpened(int open){
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putInt(SHARED_NUMBER_OPEN, open);
		editor.commit();
	}

	public int getNumberOpened(){
		// A first launch reads 0 opens.
		final int defaultAnimation = 0;
		int result = mSharedPreferences.getInt(SHARED_NUMBER_OPEN, defaultAnimation);
		return result;
	}


}
