// Stand-in for Glide's DataSource.
package com.bumptech.glide.load;

import app.source.ResourceOrigin;

public enum DataSource implements ResourceOrigin {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
