// Stand-in for Volley's Response (renamed in this tree).
package net;

/** Either a parsed result with the cache entry to store, or an error. */
public class ParsedResponse {
    public final Object result;
    public final CacheEntry cacheEntry;
    public final RequestError error;

    public ParsedResponse(Object result, CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public ParsedResponse(RequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
