// Stand-in for the AdGate Media offer wall load callback (not served here).
package com.adgatemedia.sdk.network;

public interface OnOfferWallLoadSuccess {
    void onOfferWallLoadSuccess();
}
