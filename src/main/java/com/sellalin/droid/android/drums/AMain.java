/*
 * Runs the drum screen: after the first window focus it builds a TouchMapAnimation sized to the
 * drum container, hands it the Drum children, and lays a full-screen TouchView and a settings
 * button over them, so touches reach the map and play the drum underneath. Preferences supply the
 * launch count and rated flag that decide when the rate dialog appears, and the animation switch.
 * An interstitial ad is loaded at start and shown after the settings dialog closes if it is ready.
 */
package com.sellalin.droid.android.drums;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AMain extends FragmentActivity {

	private RelativeLayout layoutRoot;
	private Drum[] drums;
	private TouchMapAnimation touchMap;
	private TouchView touchView;
	/**
	 * Guards the one-time setup in onWindowFocusChanged.
	 */
	private boolean loaded = false;
	private Preferences preferences;
	private ImageView imageViewSettings;
	private InterstitialAd mInterstitialFirst;

	/**
	 * Casts every child to Drum, so it must run before TouchView and the settings button join the
	 * container. Copies each laid-out left/top into posX/posY for TouchMap's hit rectangles.
	 */
	private Drum[] getDrumsFromLayout() {
		final int childs = layoutRoot.getChildCount();
		Drum[] drums = new Drum[childs];

		for (int i = 0; i < childs; i++) {
			Drum d = (Drum) layoutRoot.getChildAt(i);
			int x = d.getLeft();
			int y = d.getTop();
			d.setPosX(x);
			d.setPosY(y);

			drums[i] = d;
		}
		return drums;
	}

	private void switchDrumLayout(int layout) {
		loaded = false;
		if (layoutRoot != null) {
			layoutRoot.removeAllViews();
		}
		setContentView(layout);
	}

	private void toggleAnimation() {
		layoutRoot.removeView(touchView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ScreenHelper.initialize(this);

		switchDrumLayout(R.layout.drum_layout_1);
		layoutRoot = findViewById(R.id.drum_holder);
		preferences = new Preferences(this);

		// count starts at 0 and is stored one higher on each launch until the user rates; e.g. the
		// third launch reads 2, shows the dialog and stores 3. Past 10 no value matches.
		int count = preferences.getNumberOpened();

		boolean show = false;

		if (count == 2 || count == 4 || count == 6 || count == 8 || count == 10) {
			show = true;
		}
		if (!preferences.getIsRate() && show) {
			showRateDialog();
		}

		if (!preferences.getIsRate()) {
			count++;
			preferences.setNumberOpened(count);
		}
		loadInterstitialFirst();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// touchMap is null if the window never gained focus.
		if (touchMap != null) {
			touchMap.destroy();
		}
		super.onDestroy();
	}

	public void onBackPressed() {
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Deferred from onCreate so layoutRoot is laid out: its size sets the touch-map bitmap size,
	 * and child positions give the drum rectangles. Focus changes both ways call this, so loaded
	 * keeps it to one run.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!loaded) {
			layoutRoot = findViewById(R.id.drum_holder);

			touchMap = new TouchMapAnimation(this, layoutRoot.getWidth(), layoutRoot.getHeight(),
					preferences.getEnabledAnimations());
			drums = getDrumsFromLayout();
			touchMap.setDrums(drums);
			touchView = new TouchView(this, touchMap);
			layoutRoot.addView(touchView);
			loaded = true;

			// 50dp margins and 10dp padding are converted to pixels; at density 2.0, 50dp is
			// 100px.
			imageViewSettings = new ImageView(this);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
					.getDisplayMetrics());
			layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
					.getDisplayMetrics());
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			imageViewSettings.setLayoutParams(layoutParams);
			final int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
					.getDisplayMetrics());
			imageViewSettings.setPadding(pad, pad, pad, pad);
			imageViewSettings.setImageResource(R.drawable.selector_settings_button);
			imageViewSettings.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDialog();
				}
			});
			layoutRoot.addView(imageViewSettings);
			imageViewSettings.bringToFront();
		}

		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Either dismissal shows the interstitial if it has loaded, else starts a new load for a later
	 * dismissal; a positive one first pushes the saved animation switch into touchMap.
	 */
	private void showDialog() {

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		SettingsDialog dialogFragmentSettings = SettingsDialog.newInstance();
		dialogFragmentSettings.setOnDismissListener(new OnDialogDismissListener() {

			@Override
			public void onPositiveDismiss() {
				touchMap.setEnabledAnimations(preferences.getEnabledAnimations());
				if (mInterstitialFirst != null && mInterstitialFirst.isLoaded()) {
					mInterstitialFirst.show();
				} else {
					loadInterstitialFirst();
				}
			}

			@Override
			public void onNegativeDismiss() {
				if (mInterstitialFirst != null && mInterstitialFirst.isLoaded()) {
					mInterstitialFirst.show();
				} else {
					loadInterstitialFirst();
				}
			}
		});
		dialogFragmentSettings.show(ft, "show_dialog_rate");
	}

	/**
	 * Only the positive choice opens the store page and sets the rated flag, which ends both the
	 * prompt and launch counting.
	 */
	private void showRateDialog() {

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		RateDialog dialogFragmentRate = RateDialog.newInstance();
		dialogFragmentRate.setOnDismissListener(new OnDialogDismissListener() {

			@Override
			public void onPositiveDismiss() {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.drum.trapp"));
				startActivity(intent);
				preferences.setIsRate(true);
			}

			@Override
			public void onNegativeDismiss() {
				
			}
		});
		dialogFragmentRate.show(ft, "show_dialog_rate");
	}

	/**
	 * Each call replaces the ad object and starts an asynchronous load; isLoaded stays false until
	 * it finishes, hence the checks before show().
	 */
	private void loadInterstitialFirst() {
		mInterstitialFirst = new InterstitialAd(getApplicationContext());
		mInterstitialFirst.setAdListener(new AdListener() {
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
		});
		mInterstitialFirst.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialFirst.loadAd(adRequest);
	}
}
