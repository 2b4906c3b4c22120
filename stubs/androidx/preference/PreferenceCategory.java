// Stand-in for AndroidX PreferenceCategory (not served here): a titled section of a preference list.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PreferenceCategory extends PreferenceGroup {
    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        enabled = false;
    }

    @Override
    public View createRow(ViewGroup parent) {
        if (Q != 0) return super.createRow(parent);
        TextView header = new TextView(parent.getContext());
        header.setId(android.R.id.title);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        header.setPadding(pad, pad, pad, pad / 2);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return header;
    }
}
