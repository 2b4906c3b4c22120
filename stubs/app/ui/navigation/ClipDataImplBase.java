// Stand-in for AndroidX ContentInfoCompat.BuilderCompatImpl (renamed into an app package).
package app.ui.navigation;

import android.content.ClipData;

public class ClipDataImplBase {
    public final ClipData clip;
    public final int source;

    public ClipDataImplBase(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
