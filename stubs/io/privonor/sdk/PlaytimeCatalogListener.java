// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): catalog open/close callback.
package io.privonor.sdk;

public interface PlaytimeCatalogListener {
    void onCatalogOpened(String type);

    void onCatalogClosed(String type);
}
