// Stand-in for AndroidX emoji2 EmojiEditTextHelper (renamed into an app package): holds the edit field and its key/input delegate.
package textfield;

import android.widget.EditText;

import textdelegate.EditTextDelegate;

public final class EditTextHelper {
    public final EditTextDelegate delegate;

    public EditTextHelper(EditText editText) {
        this.delegate = new EditTextDelegate();
    }
}
