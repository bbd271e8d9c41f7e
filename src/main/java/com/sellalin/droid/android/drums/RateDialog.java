/*
 * Shows a two-button rating prompt and passes on which button closed it to the listener given to
 * setOnDismissListener. The fragment stores no answer itself, so whatever follows a yes or a no is
 * left to that listener.
 */
package com.sellalin.droid.android.drums;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks the user to rate the app.
 */
public class RateDialog extends DialogFragment implements DialogInterface.OnClickListener {

	private OnDialogDismissListener onDismissListener;

	public static RateDialog newInstance() {
		return new RateDialog();
	}

	public void setOnDismissListener(OnDialogDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_yes, this).setNegativeButton(R.string.rate_no, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than the positive one is reported as a negative dismissal.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			onDismissListener.onPositiveDismiss();
		} else {
			onDismissListener.onNegativeDismiss();
		}
	}
}
