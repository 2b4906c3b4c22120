// Stand-in for Material BottomSheetDialog (obfuscated name; not served here): a dialog docked to the bottom of the screen.
package v6;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import app.bottomsheet.QuestionSheet;
import app.dispatch.p0_2;

public class g_2 extends p0_2 implements QuestionSheet {
    public g_2(Context context) {
        this(context, 0);
    }

    public g_2(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
