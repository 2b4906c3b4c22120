// Stand-in for the Alerter banner view (renamed): a frame whose child views are looked up once and cached.
package app.compat;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

public class AlertView extends FrameLayout {
    private final SparseArray<View> views = new SparseArray<>();

    public AlertView(Context context) {
        super(context);
    }

    public View findCachedViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }
}
