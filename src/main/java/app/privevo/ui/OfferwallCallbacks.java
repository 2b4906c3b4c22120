package app.privevo.ui;

import android.widget.Toast;

import net.ErrorListener;
import net.RequestError;
import com.dorvefen.privevo.OfferwallsFragment;

/**
 * Receives the outcome of an offerwall request: a failure shows a short toast, and completion
 * posts a refresh task to the fragment's list.
 */
public final class OfferwallCallbacks implements OfferwallCallback, ErrorListener {

	public final OfferwallsFragment fragment;

	public OfferwallCallbacks(OfferwallsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(RequestError error) {
		int TAG = OfferwallsFragment.DEFAULT_FLAG;
		OfferwallsFragment fragment = this.fragment;
		// Skipped when the fragment is not on screen, so no toast appears after the user has left
		// it.
		if (fragment.isVisible()) {
			Toast.makeText(fragment.getActivity(), "No response from server, please try again", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onFinished() {
		OfferwallsFragment fragment = this.fragment;
		// Posting to the RecyclerView runs the refresh on the UI thread, whichever thread calls
		// onFinished.
		fragment.recyclerView.post(new OfferwallsRefreshRunnable(fragment, 0));
	}

}
