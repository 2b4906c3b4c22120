// Stand-in for AndroidX emoji2's EmojiEditTextHelper delegate, renamed into textdelegate.
package textdelegate;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class EditTextDelegate {
    /** Emoji processing is not served here: key listener and input connection stay as they are. */
    public KeyListener wrap(KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection onCreateInput(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public void setKeyListenerEnabled(boolean enabled) {
    }
}
