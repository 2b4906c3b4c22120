// Stand-in for Volley's Cache.Entry (renamed in this tree).
package net;

import java.util.Map;

/** A cached reply. ttl and softTtl are wall-clock times in ms. */
public class CacheEntry {
    public byte[] data;
    public String etag;
    public long serverDate;
    public long ttl;
    public long softTtl;
    public Map<String, String> responseHeaders;

    public boolean isExpired() {
        return ttl < System.currentTimeMillis();
    }

    public boolean refreshNeeded() {
        return softTtl < System.currentTimeMillis();
    }
}
