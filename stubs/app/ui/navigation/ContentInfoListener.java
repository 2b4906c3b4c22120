// Stand-in for AndroidX ContentInfoCompat.Compat (renamed into an app package).
package app.ui.navigation;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoListener {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
