/*
 * Stand-in for Google Mobile Ads, which no registry here serves. Nothing goes over a network:
 * loadAd makes the ad ready at once, and show opens and closes it, after which it is no longer
 * ready.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Ready at once; the real load is asynchronous.
	 */
	public void loadAd(AdRequest adRequest) {
		loaded = true;
		adListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		adListener.onAdOpened();
		adListener.onAdClosed();
		loaded = false;
	}
}
