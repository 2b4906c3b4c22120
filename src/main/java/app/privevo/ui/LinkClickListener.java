/*
 * Opens the ad's privacy URL in an external ACTION_VIEW handler when a ClaimAdFragment view is
 * tapped. The fragment is reached through the TllWebViewClient owner's AlertDialogBuilder.
 */
package app.privevo.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.NativeAd;

public final class LinkClickListener implements View.OnClickListener {
  public final TllWebViewClient owner;
  public final NativeAd item;
  public final int kind;

  public LinkClickListener(final TllWebViewClient owner, final NativeAd item, final int kind) {
    this.kind = kind;
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onClick(final View v) {
    switch (kind) {
      // TllWebViewClient creates kind 0 for claimLayout and kind 1 for adMarker, and both branches
      // start the same intent.
      case 0: {
        ((ClaimAdFragment) ((AlertDialogBuilder) owner.owner).activity).startActivity(
            new Intent(Intent.ACTION_VIEW, Uri.parse(item.privacy))
        );
        break;
      }
      default: {
        ((ClaimAdFragment) ((AlertDialogBuilder) owner.owner).activity).startActivity(
            new Intent(Intent.ACTION_VIEW, Uri.parse(item.privacy))
        );
        break;
      }
    }
  }
}
