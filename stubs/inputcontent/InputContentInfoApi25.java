// Stand-in for AndroidX InputContentInfoCompat API 25 impl (renamed into an app package): wraps the platform InputContentInfo.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

import app.input.InputContent;

public final class InputContentInfoApi25 implements InputContent {
    private final InputContentInfo info;

    public InputContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public Object unwrap() {
        return info;
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }
}
