// Stand-in for AndroidX FontProvider's ContentQueryWrapper (renamed into an app package).
package client;

import android.database.Cursor;
import android.net.Uri;

public interface ClientCloseable {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
