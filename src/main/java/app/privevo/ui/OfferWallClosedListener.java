/*
 * Forwards the ad SDK's offer-wall-closed callback to the owning fragment, which shows its content
 * again whenever the wall is closed.
 */
package app.privevo.ui;

import com.adgatemedia.sdk.classes.AdGateMedia;

public final class OfferWallClosedListener implements AdGateMedia.OnOfferWallClosed {
    public final OfferwallDetailsFragment wall;

    public OfferWallClosedListener(OfferwallDetailsFragment offerwallDetailsFragment) {
        this.wall = offerwallDetailsFragment;
    }

    @Override // com.adgatemedia.sdk.classes.AdGateMedia.OnOfferWallClosed
    public final void onOfferWallClosed() {
        this.wall.showContent();
    }
}
