// Stand-in for AndroidX InputContentInfoCompat.InputContentInfoCompatImpl (renamed into an app package).
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContent {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object unwrap();

    void requestPermission();
}
