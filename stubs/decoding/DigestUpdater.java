// Stand-in for Glide's Option.CacheKeyUpdater.
package decoding;

import java.security.MessageDigest;

public interface DigestUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest digest);
}
