// Stand-in for Glide's ResourceDrawableDecoder: android.resource Uris to drawables.
package drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.List;

import decoding.DecodeOptions;
import resource.ResourceHolder;

public final class ResourceDrawableDecoder {
    public final Context context;

    public ResourceDrawableDecoder(Context context) {
        this.context = context;
    }

    /** Accepts android.resource://package/id and android.resource://package/type/name. */
    public ResourceHolder decodeUri(Uri uri, DecodeOptions options) {
        List<String> segments = uri.getPathSegments();
        int id;
        if (segments.size() == 1) {
            id = Integer.parseInt(segments.get(0));
        } else if (segments.size() == 2) {
            id = context.getResources().getIdentifier(segments.get(1), segments.get(0), uri.getAuthority());
        } else {
            return null;
        }
        Drawable drawable = id == 0 ? null : context.getDrawable(id);
        return drawable == null ? null : new DrawableResource(drawable);
    }
}
