/*
 * Builds a request, with method code 0 passed to the base, that is always marked for caching under
 * a key the caller chooses. When parsed, it turns the raw response into a decoded string and a
 * cache entry. The entry's lifetimes come from the two seconds values given to the constructor,
 * not from the response headers.
 */
package app.api;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import net.CacheEntry;
import net.ErrorListener;
import net.ParsedResponse;
import net.RawResponse;
import net.SuccessListener;
import requests.BaseRequest;
import app.util.BitmapUtils;

public class CachingRequest extends BaseRequest {
    public final String cacheKey;
    public final long softTtlSeconds;
    public final long ttlSeconds;

    public CachingRequest(String cacheKey, long softTtlSeconds, long ttlSeconds, String url, SuccessListener successListener, ErrorListener errorListener) {
        super(0, url, successListener, errorListener);
        this.cacheKey = cacheKey;
        this.softTtlSeconds = softTtlSeconds;
        this.ttlSeconds = ttlSeconds;
        // The flag is set here so the request is marked for caching whatever the base defaults to,
        // and getCacheKey then supplies cacheKey as its key.
        this.shouldCache = true;
    }

    @Override
    public final String getCacheKey() {
        return cacheKey;
    }

    @Override
    public ParsedResponse parseNetworkResponse(RawResponse response) {
        byte[] data = response.data;
        Map<String, String> headers = response.headers;
        String parsed;
        try {
            // The charset is taken from the headers; if the platform does not support it, the
            // bytes are decoded with the platform default charset instead.
            String charset = BitmapUtils.getCharset(headers);
            parsed = new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            parsed = new String(data);
        }
        long now = System.currentTimeMillis();
        // This stays 0 when the reply has no Date header, so the entry then records no server
        // date.
        long serverDate = 0;
        String dateHeader = headers.get("Date");
        if (dateHeader != null) {
            serverDate = BitmapUtils.parseDate(dateHeader);
        }
        String etag = headers.get("ETag");
        // Cache lifetimes are given in seconds and counted from now.
        long softTtl = now + softTtlSeconds * 1000L;
        long ttl = now + ttlSeconds * 1000L;
        CacheEntry entry = new CacheEntry();
        entry.data = data;
        entry.etag = etag;
        entry.softTtl = softTtl;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        // The entry keeps the raw bytes and the header map, while the decoded string goes only
        // into the ParsedResponse.
        entry.responseHeaders = headers;
        return new ParsedResponse(parsed, entry);
    }
}
