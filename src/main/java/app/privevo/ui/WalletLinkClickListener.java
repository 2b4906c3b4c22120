/*
 * Opens a native ad's link from the claim ad screen: kinds 0 and 1 open the ad's privacy link, and
 * any other kind opens its main URL. The dialog builder's fragment must be a ClaimAdFragment,
 * because it is cast before the activity starts.
 */
package app.privevo.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.NativeAd;

public final class WalletLinkClickListener implements View.OnClickListener {

	public final int kind;

	public final AlertDialogBuilder fragment;
	public final NativeAd item;

	public WalletLinkClickListener(AlertDialogBuilder fragment, NativeAd item, int kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		NativeAd item = this.item;
		AlertDialogBuilder fragment = this.fragment;
		switch (kind) {
			case 0:
				// The view intent is started through the fragment held by the dialog builder, not
				// through the dialog itself.
				ClaimAdFragment claimAdFragment = (ClaimAdFragment) fragment.fragment;
				claimAdFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.privacy)));
				break;
			case 1:
				ClaimAdFragment claimAdFragment2 = (ClaimAdFragment) fragment.fragment;
				claimAdFragment2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.privacy)));
				break;
			default:
				ClaimAdFragment claimAdFragment3 = (ClaimAdFragment) fragment.fragment;
				claimAdFragment3.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
				break;
		}
	}

}
