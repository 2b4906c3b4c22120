/*
 * Immutable record of a bundle's id, URL, hash and hosted flag; the constructor takes id, URL,
 * then hash, which differs from the field order.
 */
package app.backend;

import app.textio.BaseModel;

public final class HostedBundleInfo extends BaseModel {
    public final String bundleHash;
    public final String bundleId;
    public final String bundleUrl;
    public final boolean useHosted;

    public HostedBundleInfo(String bundleId, String bundleUrl, String bundleHash, boolean useHosted) {
        this.bundleId = bundleId;
        this.bundleUrl = bundleUrl;
        this.bundleHash = bundleHash;
        this.useHosted = useHosted;
    }
}
