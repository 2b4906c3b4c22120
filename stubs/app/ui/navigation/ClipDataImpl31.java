// Stand-in for AndroidX ContentInfoCompat.BuilderCompat31Impl (renamed into an app package): a platform ContentInfo builder.
package app.ui.navigation;

import android.content.ClipData;
import android.view.ContentInfo;

public class ClipDataImpl31 {
    public final ContentInfo.Builder builder;

    public ClipDataImpl31(ClipData clip, int source) {
        builder = new ContentInfo.Builder(clip, source);
    }
}
