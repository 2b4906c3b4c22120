/*
 * Opens a fixed URL from the ad claim fragment in whatever app handles ACTION_VIEW for it. The
 * kind value picks a switch branch, but both branches do the same thing.
 */
package app.privevo.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ExternalLinkClickListener implements View.OnClickListener {

	public final int kind;

	public final ClaimAdFragment fragment;
	public final String url;

	public ExternalLinkClickListener(ClaimAdFragment fragment, String url, int kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		String url = this.url;
		ClaimAdFragment fragment = this.fragment;
		switch (kind) {
		case 0:
			{
				int mode = ClaimAdFragment.FLAG_NONE;
				fragment.getClass();
				// The URL is parsed at click time, and startActivity is not guarded, so a URI that
				// no app can view makes this call throw.
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				break;
			}
		default:
			{
				int mode = ClaimAdFragment.FLAG_NONE;
				fragment.getClass();
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				break;
			}
		}
	}

}
