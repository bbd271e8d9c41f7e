/*
 * Callback pair through which a dialog reports a positive or negative dismissal.
 */
package com.sellalin.droid.android.drums;

public interface OnDialogDismissListener {
	void onPositiveDismiss();
	void onNegativeDismiss();
}
