// Stand-in for AndroidX ComponentDialog (renamed): a(d) is the default Back of the dialog.
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

public class u_2 extends Dialog {
    public u_2(Context context) {
        super(context);
    }

    public static void a(u_2 dialog) {
        dialog.cancel();
    }
}
