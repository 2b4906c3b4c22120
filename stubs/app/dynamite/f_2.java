// Stand-in for Glide's AppGlideModule (renamed).
package app.dynamite;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class f_2 {
    /** registerComponents. */
    public void O(Context context, Glide glide, Registry registry) {
    }
}
