// Stand-in for Glide's DataFetcher.DataCallback (obfuscated name).
package com.bumptech.glide.load.data;

public interface d_2 {
    /** onLoadFailed. */
    void d(Exception e);

    /** onDataReady. */
    void g(Object data);
}
