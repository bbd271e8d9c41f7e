/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the callbacks that AMain
 * overrides, all doing nothing.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
