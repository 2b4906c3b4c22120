/*
 * Waits a given number of seconds on the thread that runs it, then asks the activity to load the
 * withdrawal status again, passing the total time waited so far. If the sleep is interrupted, the
 * row shows "Unknown" with the icon and spinner hidden.
 */
package app.privevo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import logging.AppLog;
import ui.WithdrawalStatusCallback;

public final class DelayedStatusUpdate implements Runnable {

	public final WithdrawalStatusCallback owner;

	public final int delaySeconds;
	public final String txId;
	public final String status;

	public final ImageView icon;
	public final TextView label;
	public final ProgressBar progressBar;

	public final int offset;

	public DelayedStatusUpdate(WithdrawalStatusCallback owner, int delay, String txId, String status, ImageView icon, TextView label, ProgressBar progressBar, int offset) {
		this.owner = owner;
		this.delaySeconds = delay;
		this.txId = txId;
		this.status = status;
		this.icon = icon;
		this.label = label;
		this.progressBar = progressBar;
		this.offset = offset;
	}

	@Override
	public final void run() {
		String txId = this.txId;
		String status = this.status;
		ImageView icon = this.icon;
		TextView label = this.label;
		ProgressBar progressBar = this.progressBar;
		int offset = this.offset;
		WithdrawalStatusCallback owner = this.owner;
		owner.getClass();
		int delaySeconds = this.delaySeconds;
		// Widened to long before multiplying, so the sleep time cannot overflow int.
		long delayLong = (long)delaySeconds * 1000;
		try {
			Thread.sleep(delayLong);
			int delayMillis = delaySeconds * 1000;
			// Adds this wait to the running offset: a row that already waited 4000 ms and now
			// waits 2 s is reloaded with 6000.
			owner.activity.loadWithdrawalStatus(txId, status, icon, label, progressBar, offset + delayMillis);
		} catch (InterruptedException e) {
			icon.setVisibility(View.GONE);
			label.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			label.setText("Unknown");
			AppLog.log(2, "InterruptedException on data=withdrawalstatus");
		}
	}

}
