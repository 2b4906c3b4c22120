// Stand-in for Glide's DataFetcher (obfuscated name).
package com.bumptech.glide.load.data;

import com.bumptech.glide.load.DataSource;

public interface e_2 {
    /** getDataSource. */
    DataSource e();
}
