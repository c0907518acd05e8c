/*
 * Keeps two app-wide progress dialogs in static fields, each with its own create and dismiss
 * method. A create call first dismisses and clears any dialog its field still holds, so each field
 * tracks at most one dialog. Exceptions from showing or dismissing are swallowed, so the returned
 * dialog can be null if creating it failed.
 */
package com.video.photo_editor.staticclass;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogLoading {
	/* progress */
	public static ProgressDialog progressStatus;
	public static ProgressDialog progressStatus_have_percent;

	/** progress dialog with percent **/
	public static void setMessageProcess_have_percent(String message) {
		if (progressStatus_have_percent != null) {
			progressStatus_have_percent.setMessage(message);
		}
	}

	public static ProgressDialog getNewProcess_Have_percent(
			final Activity context, String message, boolean cancelable) {
		try {
			if (progressStatus_have_percent != null
					&& progressStatus_have_percent.isShowing()) {
				progressStatus_have_percent.dismiss();
			}
		} catch (Exception e) {
		} finally {
			// The finally clears the field even when dismiss throws, so a broken dialog is not
			// kept for reuse.
			progressStatus_have_percent = null;
		}

		try {
			// ProgressDialog.show uses the message argument as the dialog title and leaves the
			// body text empty; setMessageProcess_have_percent fills the body later.
			progressStatus_have_percent = ProgressDialog.show(context, message,
					"", cancelable);

			if (!progressStatus_have_percent.isShowing()
					&& !context.isFinishing()) {
				progressStatus_have_percent.show();
				progressStatus_have_percent.setCancelable(cancelable);
			}

		} catch (Exception e) {
		}

		return progressStatus_have_percent;
	}

	public static void dimissedDialog_have_perent() {

		try {
			if (progressStatus_have_percent != null
					&& progressStatus_have_percent.isShowing()) {
				progressStatus_have_percent.dismiss();
			}
		} catch (Exception e) {

		} finally {
			progressStatus_have_percent = null;
		}

	}

	/** end progressdialog has percent **/

	public static ProgressDialog getNewIntast(final Activity context,
			final String message, boolean cancelable) {
		try {
			if (progressStatus != null && progressStatus.isShowing()) {
				progressStatus.dismiss();
			}
		} catch (Exception e) {

		} finally {
			progressStatus = null;
		}

		try {
			// The finally above has just cleared the field, so a new dialog is created on every
			// call.
			if (progressStatus == null)
				progressStatus = new ProgressDialog(context);
			progressStatus.setMessage(message);

			progressStatus
					.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

			progressStatus.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Show is skipped while the activity is finishing; the dialog is still stored and
			// returned.
			if (!progressStatus.isShowing() && !context.isFinishing()) {
				progressStatus.show();
				progressStatus.setCancelable(cancelable);
			}

		} catch (Exception e) {
		}

		return progressStatus;
	}

	public static void dimissedDialog() {
		try {
			if (progressStatus != null && progressStatus.isShowing()) {
				progressStatus.dismiss();
			}
		} catch (Exception e) {

		} finally {
			progressStatus = null;
		}
	}
}
