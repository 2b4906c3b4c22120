// Stand-in for AndroidX AppCompatSpinner's drop-down popup (renamed): P = its adapter, S = the
// spinner.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class q0_2 extends j2_2 {
    public ListAdapter P;
    public final AdapterView S;

    public q0_2(Context context, AdapterView spinner) {
        super(context);
        this.S = spinner;
        setAnchorView(spinner);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        P = adapter;
    }
}
