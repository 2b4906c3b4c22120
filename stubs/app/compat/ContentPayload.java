// Stand-in for AndroidX's ContentInfoCompat / InputContentInfoCompat wrappers: inner is the platform-level implementation.
package app.compat;

import android.content.ClipData;

import app.viewcompat.ContentBuilder;

public final class ContentPayload {
    public final Object inner;

    /** Kind 2 starts a content builder for clip with source 2 (input method); other kinds wrap inner as is. */
    public ContentPayload(Object inner, int kind) {
        this.inner = kind == 2 ? new ContentBuilder((ClipData) inner, 2) : inner;
    }
}
