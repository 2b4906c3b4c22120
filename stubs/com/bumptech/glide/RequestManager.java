// Stand-in for Glide's RequestManager (not served here); the members live in o_2.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager extends o_2 {
    public RequestManager(Glide glide, Object lifecycle, Object treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
