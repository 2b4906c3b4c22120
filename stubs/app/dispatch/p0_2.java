// Stand-in for AndroidX AppCompatDialog (renamed).
package app.dispatch;

import android.app.Dialog;
import android.content.Context;

public class p0_2 extends Dialog {
    public p0_2(Context context) {
        super(context);
    }

    public p0_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
