/*
 * Ad network request that records the HTTP status code into a caller-owned one-element array
 * before letting the base request parse the response. The type given at construction picks a
 * switch branch, and each branch performs the same write.
 */
package app.privevo.ui;

import net.ErrorListener;
import net.ParsedResponse;
import net.RawResponse;
import requests.BaseRequest;

public final class NativeAdRequest extends BaseRequest {

    public final int type;
    public final Object owner;
    /**
     * Shared with the caller; only index 0 is written, and a later response overwrites an earlier
     * one.
     */
    public final int[] statusHolder;

    public NativeAdRequest(Object owner, String url, androidx.fragment.app.KindCallback listener, ErrorListener errorListener, int[] statusHolder, int i) {
        super(0, url, listener, errorListener);
        this.type = i;
        this.owner = owner;
        this.statusHolder = statusHolder;
    }

    // Stores the response status code for the caller before parsing.
    @Override
    public final ParsedResponse parseNetworkResponse(RawResponse rawResponse) {
        int statusCode = rawResponse.statusCode;
        switch (this.type) {
            case 0:
                this.statusHolder[0] = statusCode;
                return super.parseNetworkResponse(rawResponse);
            case 1:
                this.statusHolder[0] = statusCode;
                return super.parseNetworkResponse(rawResponse);
            default:
                this.statusHolder[0] = statusCode;
                return super.parseNetworkResponse(rawResponse);
        }
    }
}
