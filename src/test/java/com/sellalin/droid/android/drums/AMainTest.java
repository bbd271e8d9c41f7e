/*
 * Drives AMain in Robolectric through its touch view, its settings button and its rate prompt. It
 * then checks the playbacks recorded by the SoundPool shadow, the pads' animations, the saved
 * Preferences and the ad objects. Helpers reach AMain's private fields by name with
 * ReflectionHelpers, so renaming touchView, touchMap, drums, imageViewSettings or
 * mInterstitialFirst breaks them. Tests that launch more than once share the same stored
 * preferences across those launches.
 */
package com.sellalin.droid.android.drums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each job of the app, run through AMain as Robolectric starts it from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AMainTest {

	/**
	 * Holds the latest launch; each start() replaces it, so the helpers always act on the newest
	 * activity.
	 */
	private AMain main;

	private void start() throws Exception {
		main = Start.launch();
	}

	private Preferences preferences() {
		return new Preferences(RuntimeEnvironment.getApplication());
	}

	private Drum pad(int id) {
		return main.findViewById(id);
	}

	private TouchMapAnimation touchMap() {
		return ReflectionHelpers.getField(main, "touchMap");
	}

	/** Sends one event to AMain's touch view with a finger on the middle of each view; the last one changed. */
	private void touch(int action, View... at) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[at.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[at.length];
		for (int i = 0; i < at.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Centre of the view in its parent's coordinates; for example, left 100 and width 50
			// give x 125, and integer division drops any half pixel.
			coords[i].x = at[i].getLeft() + at[i].getWidth() / 2;
			coords[i].y = at[i].getTop() + at[i].getHeight() / 2;
		}
		// The index of the changed finger goes into the action's upper bits: ACTION_POINTER_DOWN
		// (5) with two views gives 5 | 1<<8 = 0x105, while one view leaves the action unchanged.
		int indexed = action | (at.length - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		View touchView = ReflectionHelpers.getField(main, "touchView");
		touchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, indexed, at.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * Counts every playback of one raw resource so far, so results add up over a whole test rather
	 * than per touch.
	 */
	private int played(int sound) {
		SoundPool pool = ReflectionHelpers.getField(touchMap().soundBoard, "soundPool");
		return shadowOf(pool).getResourcePlaybacks(sound).size();
	}

	private AlertDialog dialog() {
		// Runs queued main-looper work first, because showing a dialog fragment goes through a
		// pending transaction; null means no dialog is showing.
		shadowOf(Looper.getMainLooper()).idle();
		// flipAnimationsInSettings also finds the settings dialog under this tag, so that path
		// relies on AMain showing both dialogs with it.
		DialogFragment shown = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("show_dialog_rate");
		return shown == null ? null : (AlertDialog) shown.getDialog();
	}

	private void press(int button) {
		dialog().getButton(button).performClick();
		// Idles again so that whatever the click triggers, such as saving or starting the store
		// activity, is done before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the settings with AMain's button, flips the animations box and answers with the button. */
	private void flipAnimationsInSettings(int button) {
		ReflectionHelpers.<View>getField(main, "imageViewSettings").performClick();
		((CheckBox) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0)).performClick();
		press(button);
	}

	@Test
	public void startShowsTheKitWithASoundForEachPad() throws Exception {
		start();
		Drum[] drums = ReflectionHelpers.getField(main, "drums");
		assertEquals(3, drums.length);
		assertEquals(R.raw.snare, pad(R.id.drum_snare).getSoundResID());
		assertEquals(R.raw.kick, pad(R.id.drum_kick).getSoundResID());
		assertEquals(R.raw.hihat, pad(R.id.drum_hihat).getSoundResID());
		assertEquals(AudioManager.STREAM_MUSIC, main.getVolumeControlStream());
		// Back must finish the activity rather than being consumed.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void eachFingerDownPlaysItsOwnPad() throws Exception {
		start();
		touch(MotionEvent.ACTION_DOWN, pad(R.id.drum_snare));
		// The snare finger is repeated at index 0 and hihat is added as index 1; because only the
		// changed pointer plays, snare stays at one playback.
		touch(MotionEvent.ACTION_POINTER_DOWN, pad(R.id.drum_snare), pad(R.id.drum_hihat));
		assertEquals(1, played(R.raw.snare));
		assertEquals(1, played(R.raw.hihat));
		assertEquals(0, played(R.raw.kick));
	}

	@Test
	public void noPadMoveAndLiftPlayNothing() throws Exception {
		start();
		// Starts on the holder rather than on a pad, so the later move onto kick and the lift
		// there must not count as hits.
		touch(MotionEvent.ACTION_DOWN, main.findViewById(R.id.drum_holder));
		touch(MotionEvent.ACTION_MOVE, pad(R.id.drum_kick));
		touch(MotionEvent.ACTION_UP, pad(R.id.drum_kick));
		assertEquals(0, played(R.raw.kick) + played(R.raw.snare) + played(R.raw.hihat));
	}

	@Test
	public void confirmedSettingsTurnTheHitAnimationOff() throws Exception {
		start();
		touch(MotionEvent.ACTION_DOWN, pad(R.id.drum_kick));
		assertSame(touchMap().drumAnimation, pad(R.id.drum_kick).getAnimation());
		// Clearing the animation lets the later null check prove that no new animation was
		// started.
		pad(R.id.drum_kick).clearAnimation();

		flipAnimationsInSettings(DialogInterface.BUTTON_POSITIVE);
		assertFalse(preferences().getEnabledAnimations());
		touch(MotionEvent.ACTION_DOWN, pad(R.id.drum_kick));
		assertNull(pad(R.id.drum_kick).getAnimation());
		// Two kick playbacks: with animations off, the sound still plays.
		assertEquals(2, played(R.raw.kick));
	}

	@Test
	public void cancelledSettingsSaveNothingAndShowTheReadyAdThenLoadTheNext() throws Exception {
		start();
		InterstitialAd first = ReflectionHelpers.getField(main, "mInterstitialFirst");
		assertTrue(first.isLoaded());
		flipAnimationsInSettings(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(preferences().getEnabledAnimations());
		// The ready ad was shown on cancel, which leaves it unloaded but still in the field; the
		// second cancel finds it not ready and replaces it with a freshly loaded one.
		assertFalse(first.isLoaded());
		assertSame(first, ReflectionHelpers.getField(main, "mInterstitialFirst"));
		flipAnimationsInSettings(DialogInterface.BUTTON_NEGATIVE);
		InterstitialAd next = ReflectionHelpers.getField(main, "mInterstitialFirst");
		assertNotSame(first, next);
		assertTrue(next.isLoaded());
	}

	@Test
	public void ratingOpensTheStoreAndEndsThePrompts() throws Exception {
		// With a stored count of 1, this launch shows no prompt and raises the count to 2; the
		// next launch shows the prompt.
		preferences().setNumberOpened(1);
		start();
		assertNull(dialog());
		assertEquals(2, preferences().getNumberOpened());

		start();
		press(DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("play.google.com", store.getData().getHost());
		assertTrue(preferences().getIsRate());

		preferences().setNumberOpened(4);
		start();
		assertNull(dialog());
		// The count stays at 4 after this launch, because once the user has rated, launches are no
		// longer counted.
		assertEquals(4, preferences().getNumberOpened());
	}

	@Test
	public void decliningBringsThePromptBackAtFour() throws Exception {
		// From a stored count of 2, the first launch prompts, the one after declining is silent,
		// and the next one prompts again.
		preferences().setNumberOpened(2);
		start();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(preferences().getIsRate());
		start();
		assertNull(dialog());
		start();
		assertTrue(dialog().isShowing());
	}

	@Test
	public void isTouchedCountsTheLaidOutPadWithItsEdges() throws Exception {
		start();
		Drum kick = pad(R.id.drum_kick);
		int right = kick.getPosX() + kick.getWidth();
		int bottom = kick.getPosY() + kick.getHeight();
		assertTrue(kick.isTouched(kick.getPosX() + 1, kick.getPosY() + 1));
		// Both far edges count as inside: the point at posX+width, posY+height hits, and one pixel
		// beyond on either axis misses.
		assertTrue(kick.isTouched(right, bottom));
		assertFalse(kick.isTouched(right + 1, bottom));
		assertFalse(kick.isTouched(right, bottom + 1));
	}

	@Test
	public void screenHelperConvertsAndClassifiesExactWidths() throws Exception {
		start();
		// The qualifiers change the configuration that initialize reads: w854dp classifies as
		// W854, and w500dp falls back to HDPI.
		RuntimeEnvironment.setQualifiers("w854dp-h480dp-mdpi");
		ScreenHelper.initialize(main);
		assertEquals(ScreenHelper.W854, ScreenHelper.TYPE);
		RuntimeEnvironment.setQualifiers("w500dp");
		ScreenHelper.initialize(main);
		assertEquals(ScreenHelper.HDPI, ScreenHelper.TYPE);
		RuntimeEnvironment.setQualifiers("hdpi");
		// At hdpi the density is 1.5, so 10 dip becomes 15 px, and 15 px converts back to 10 dip.
		assertEquals(15, ScreenHelper.dipToPx(main, 10));
		assertEquals(10, ScreenHelper.pxToDip(main, 15));
	}
}
