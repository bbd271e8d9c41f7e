/*
 * Builds a settings dialog with one check box that starts at the saved animations setting. Only
 * the positive button writes the box's state back through Preferences before telling the listener.
 * Any other button leaves the setting untouched and reports a negative dismissal. onCreateDialog
 * must run before onClick, because it creates the preferences and the check box that onClick
 * reads.
 */
package com.sellalin.droid.android.drums;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;

/**
 * Turns the drum animations on or off; only the positive button saves the choice.
 */
public class SettingsDialog extends DialogFragment implements DialogInterface.OnClickListener {

	private OnDialogDismissListener onDismissListener;
	private Preferences preferences;
	private CheckBox checkBoxAnimations;

	public static SettingsDialog newInstance() {
		return new SettingsDialog();
	}

	public void setOnDismissListener(OnDialogDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		preferences = new Preferences(getActivity());
		checkBoxAnimations = new CheckBox(getActivity());
		checkBoxAnimations.setText(R.string.animations);
		// Seeding the box from the saved value means that pressing OK without a change rewrites
		// the same value.
		checkBoxAnimations.setChecked(preferences.getEnabledAnimations());
		return new AlertDialog.Builder(getActivity()).setTitle(R.string.settings).setView(checkBoxAnimations)
				.setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Saved before the listener runs, so a listener that rereads Preferences sees the new
			// choice.
			preferences.setEnabledAnimations(checkBoxAnimations.isChecked());
			onDismissListener.onPositiveDismiss();
		} else {
			onDismissListener.onNegativeDismiss();
		}
	}
}
