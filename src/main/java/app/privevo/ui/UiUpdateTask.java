/*
 * Runnable that does one of four jobs chosen by mode, with its three object slots and one int slot
 * meaning different things in each. Mode 0 shows a delivery icon and a "Received" or "Sent" label.
 * Mode 1 inserts a view into the tasks fragment's email layout. Mode 2 removes a chat item, puts
 * text in the message box and shows a toast. Any other mode commits an event batch, then sends the
 * event or schedules it depending on network state.
 */
package app.privevo.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.account.DelegatingCallback;
import app.callback.CallbackRouter;
import app.events.EventFactory;
import app.monitor.TaskFailedException;
import app.executor.TaskMonitor;
import app.eventstore.CursorMapper;
import app.store.EventBatch;
import app.tasks.EventStoreRef;
import app.tasks.EventWriter;
import app.tasks.TaskRunner;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.chat.ChatFragment;

import java.util.Objects;

public final class UiUpdateTask implements Runnable {

	public final int mode;

	public final Object arg0;
	public final Object arg1;
	public final Object arg2;

	public final int arg3;

	/**
	 * Argument order differs from field order: the int slot comes third and the last object slot
	 * fourth; the mode is last.
	 */
	public UiUpdateTask(Object arg0, Object arg1, int arg3, Object arg2, int mode) {
		this.mode = mode;
		this.arg0 = arg0;
		this.arg1 = arg1;
		this.arg3 = arg3;
		this.arg2 = arg2;
	}

	public UiUpdateTask(ImageView statusIcon, TextView statusLabel, ProgressBar progressBar, int status) {
		mode = 0;
		this.arg0 = statusIcon;
		this.arg1 = statusLabel;
		this.arg2 = progressBar;
		this.arg3 = status;
	}

	public UiUpdateTask(ChatFragment chatFragment, int position, String curSubject1, String curSubject2) {
		mode = 2;
		this.arg0 = chatFragment;
		this.arg3 = position;
		this.arg1 = curSubject1;
		this.arg2 = curSubject2;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		int payload = this.arg3;
		Object target = this.arg2;
		Object encodedPayload = this.arg1;
		Object value = this.arg0;
		switch (mode) {
		case 0:
			{
				ImageView status = (ImageView)value;
				TextView result = (TextView)encodedPayload;
				ProgressBar accuracy = (ProgressBar)target;
				status.setVisibility(View.VISIBLE);
				result.setVisibility(View.VISIBLE);
				accuracy.setVisibility(View.GONE);
				// Status 1 shows the double-tick "Received" icon; every other value shows "Sent".
				if (payload == 1) {
					status.setImageResource(R.drawable.ic_baseline_done_double_2_24_svg);
					result.setText("Received");
				} else {
					status.setImageResource(R.drawable.ic_baseline_done_double_1_24);
					result.setText("Sent");
				}
				break;
			}
		case 1:
			{
				TasksFragment fragment = (TasksFragment)value;
				View view = (View)encodedPayload;
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)target;
				int TAG = TasksFragment.DEFAULT_TYPE;
				fragment.getClass();
				try {
					// The int slot is the child index; failures such as an out-of-range index or a
					// view that already has a parent are swallowed, and the view is not added.
					fragment.emailLayout.addView(view, payload, lp);
				} catch (Exception ignored) {
				}
				break;
			}
		case 2:
			ChatFragment fragment = (ChatFragment)value;
			String serverPubKey = (String)encodedPayload;
			String userPrivKey = (String)target;
			// The int slot removes the entry at that position, and the adapter is told the same
			// position so the list stays in step with its data.
			fragment.adapter.items.remove(payload);
			fragment.adapter.notifyItemRemoved(payload);
			// The first string goes into the message box; the second is the toast text.
			fragment.messageEditText.setText(serverPubKey);
			Context context = fragment.messageEditText.getContext();
			String text = userPrivKey;
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			toast.show();
			break;
		default:
			{
				EventStoreRef eventstoreref = (EventStoreRef)value;
				EventFactory eventfactory = (EventFactory)encodedPayload;
				Runnable postCommit = (Runnable)target;
				TaskRunner work = eventstoreref.taskRunner;
				TaskMonitor heart = eventstoreref.taskMonitor;
				try {
					EventBatch batch = eventstoreref.eventBatch;
					Objects.requireNonNull(batch);
					// The batch commit runs through the monitor's guarded runner before the
					// network is checked.
					DelegatingCallback commitAction = new DelegatingCallback(batch, 3);
					((CursorMapper)heart).runGuarded(commitAction);
					// "connectivity" is Context.CONNECTIVITY_SERVICE; no active network or a
					// disconnected one counts as offline.
					ConnectivityManager cm = (ConnectivityManager)eventstoreref.context.getSystemService("connectivity");
					NetworkInfo netInfo = cm.getActiveNetworkInfo();
					boolean flag = netInfo != null && netInfo.isConnected();
					if (!flag) {
						// Offline, the event is scheduled with the next id inside a database
						// transaction: endTransaction in the finally keeps the work only if
						// schedule returned and setTransactionSuccessful was reached.
						SQLiteDatabase db_2 = ((CursorMapper)heart).getDatabase();
						DelegatingCallback beginAction = new DelegatingCallback(db_2, 8);
						CallbackRouter abortAction = new CallbackRouter(3);
						((CursorMapper)heart).runWithRetry(beginAction, abortAction);
						int nextStoredId = payload + 1;
						try {
							((EventWriter)work).schedule(eventfactory, nextStoredId, false);
							db_2.setTransactionSuccessful();
						} finally {
							db_2.endTransaction();
						}
					} else {
						eventstoreref.dispatch(eventfactory, payload);
					}
				} catch (TaskFailedException ex) {
					// A failed guarded step falls back to scheduling the event with the next id,
					// outside any transaction.
					int nextStoredId = payload + 1;
					((EventWriter)work).schedule(eventfactory, nextStoredId, false);
				} finally {
					// Runs on every path, success or failure, so the caller's follow-up step
					// always happens.
					postCommit.run();
				}
			}
		}
	}

}
