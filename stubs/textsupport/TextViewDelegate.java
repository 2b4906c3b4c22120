// Stand-in for AndroidX emoji2 EmojiTextViewHelper (renamed into an app package); holds its view.
package textsupport;

import android.widget.TextView;

public final class TextViewDelegate {
    public final TextView textView;

    public TextViewDelegate(TextView textView) {
        this.textView = textView;
    }
}
