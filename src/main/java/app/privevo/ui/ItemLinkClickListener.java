package app.privevo.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.CoinzillaAd;

/**
 * Opens the URL of an ad item from the claim fragment when a view is tapped. Kinds 0, 1 and any
 * other value run identical branches, so the kind has no effect on what is opened.
 */
public final class ItemLinkClickListener implements View.OnClickListener {

	public final int kind;

	public final ClaimAdFragment fragment;
	public final CoinzillaAd item;

	public ItemLinkClickListener(ClaimAdFragment fragment, CoinzillaAd item, int kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		CoinzillaAd item = this.item;
		ClaimAdFragment fragment = this.fragment;
		switch (kind) {
		case 0:
			{
				int mode = ClaimAdFragment.FLAG_NONE;
				fragment.getClass();
				// The item's url field is read at click time, not when the listener is built.
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
				break;
			}
		case 1:
			{
				int mode = ClaimAdFragment.FLAG_NONE;
				fragment.getClass();
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
				break;
			}
		default:
			{
				int mode = ClaimAdFragment.FLAG_NONE;
				fragment.getClass();
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
			}
		}
	}

}
