// Stand-in for AndroidX ListPopupWindow (renamed): a() = isShowing, c = the shown list.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

public class j2_2 extends ListPopupWindow {
    public AdapterView c;

    public j2_2(Context context) {
        super(context);
    }

    public boolean a() {
        return isShowing();
    }

    @Override
    public void show() {
        super.show();
        c = getListView();
    }
}
