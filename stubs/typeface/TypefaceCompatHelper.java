// Stand-in for AndroidX TypefaceCompat (renamed into an app package): the loader in use and the typeface cache.
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.callbacks.MultiCallback;

public final class TypefaceCompatHelper {
    /** Base loader (a typeface-cache kind of MultiCallback). */
    public static final MultiCallback impl = new MultiCallback(0);
    public static final LruCache<String, Typeface> fontCache = new LruCache<>(16);

    private TypefaceCompatHelper() {
    }

    public static String createCacheKey(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
