// Stand-in for AndroidX AppCompat AlertDialog.Builder (renamed), merged with a small holder.
// As a builder: w = setTitle, r = setMessage, u = setPositiveButton, y = show. As a holder
// (int constructor): b = a type, c = a text.
package g;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class m_2 {
    private final AlertDialog.Builder builder;
    public int b;
    public String c;

    public m_2(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    /** The holder form; the argument only selects this form. */
    public m_2(int form) {
        this.builder = null;
    }

    public m_2 w(String title) {
        builder.setTitle(title);
        return this;
    }

    public m_2 r(String message) {
        builder.setMessage(message);
        return this;
    }

    public m_2 u(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialog y() {
        return builder.show();
    }
}
