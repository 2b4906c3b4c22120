// Stand-in for AndroidX FontProvider's content-query wrapper (renamed): queries the font
// provider, then releases it with close().
package androidx.appcompat.widget;

import android.database.Cursor;
import android.net.Uri;

public interface c1_2 {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
