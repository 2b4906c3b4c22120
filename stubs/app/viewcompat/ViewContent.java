// Stand-in for AndroidX ViewCompat.performReceiveContent (renamed into an app package).
package app.viewcompat;

import android.view.ContentInfo;
import android.view.View;

public final class ViewContent {
    private ViewContent() {
    }

    /** Offers the content to the view; returns what it did not take. */
    public static ContentInfo receiveContent(View view, ContentInfo content) {
        return view.performReceiveContent(content);
    }
}
