// Stand-in for Glide's DataSource (obfuscated name).
package x3;

import app.source.ResourceOrigin;

public enum a_2 implements ResourceOrigin {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
