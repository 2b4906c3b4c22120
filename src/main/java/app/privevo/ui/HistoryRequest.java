/*
 * CachingRequest for history data that passes 600 and 3600 to its parent. For the "history1" cache
 * key it also records a timestamp, after checking the owning HistoryFragment's needsRefresh flag,
 * before the response goes to the parent parser.
 */
package app.privevo.ui;

import app.api.CachingRequest;
import com.dorvefen.privevo.HistoryFragment;

public final class HistoryRequest extends CachingRequest {

    public final HistoryFragment fragment;

    public HistoryRequest(HistoryFragment fragment, String cacheKey, String url,
                          HistoryResponseHandler handler, HistoryResponseHandler listener) {
        super(cacheKey, 10 * 60, 60 * 60, url, handler, listener);
        this.fragment = fragment;
    }

    @Override
    public final net.ParsedResponse parseNetworkResponse(net.RawResponse response) {

        // Only the "history1" key is tracked. Clearing needsRefresh before storing the time means
        // each refresh stores one timestamp; later responses leave "lasthistreq" alone until the
        // fragment sets the flag again.
        if (cacheKey.equals("history1")) {
            if (fragment.needsRefresh) {
                fragment.needsRefresh = false;
                PreferencesStore.getInstance().storeLong("lasthistreq", System.currentTimeMillis());
            }
        }

        return super.parseNetworkResponse(response);
    }
}
