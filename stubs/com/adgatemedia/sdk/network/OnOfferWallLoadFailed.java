// Stand-in for the AdGate Media offer wall load failure callback (not served here).
package com.adgatemedia.sdk.network;

public interface OnOfferWallLoadFailed {
    void onOfferWallLoadFailed(String reason);
}
