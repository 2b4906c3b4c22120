// Stand-in for AndroidX ResourcesCompat internals (renamed): a = getDrawable.
package h0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class i_2 {
    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
