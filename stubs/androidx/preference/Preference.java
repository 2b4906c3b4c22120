// Stand-in for AndroidX Preference (not served here): one row of a preference list, persisted in the default shared preferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import preferences.PreferenceListAdapter;

public class Preference {
    public final Context a;
    /** Row layout resource; 0 builds the default row. */
    public int Q;
    /** Key. */
    public String s;
    /** Visible. */
    public boolean H = true;
    /** The list showing this preference. */
    public PreferenceListAdapter R;
    /** Change listener. */
    public OnPreferenceChangeListener e;
    CharSequence title;
    CharSequence summary;
    boolean enabled = true;
    String defaultValue;

    public Preference(Context context, AttributeSet attrs) {
        a = context;
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int res = attrs.getAttributeResourceValue(i, 0);
            String value = attrs.getAttributeValue(i);
            switch (name) {
                case "key": s = value; break;
                case "title": title = res != 0 ? context.getText(res) : value; break;
                case "summary": summary = res != 0 ? context.getText(res) : value; break;
                case "layout": Q = res; break;
                case "enabled": enabled = res != 0 ? context.getResources().getBoolean(res) : !"false".equals(value); break;
                case "isPreferenceVisible": H = res != 0 ? context.getResources().getBoolean(res) : !"false".equals(value); break;
                case "defaultValue": defaultValue = res != 0 ? String.valueOf(context.getResources().getBoolean(res)) : value; break;
                default: break;
            }
        }
    }

    public String getKey() {
        return s;
    }

    /** getSummary */
    public CharSequence f() {
        return summary;
    }

    /** setSummary */
    public void x(CharSequence text) {
        summary = text;
        notifyChanged();
    }

    /** setEnabled */
    public void v(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        notifyChanged();
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(a);
    }

    /** Reads the stored value once the preference is in a list. */
    void attach() {
    }

    boolean callChangeListener(Serializable newValue) {
        return e == null || e.onPreferenceChange(newValue);
    }

    void notifyChanged() {
        if (R != null) R.onPreferenceChange(this);
    }

    /** performClick: the preference reacts, then the fragment hears of the click. */
    void performClick() {
        if (!enabled) return;
        onClick();
        if (R != null) R.onPreferenceTreeClick(this);
    }

    void onClick() {
    }

    public View createRow(ViewGroup parent) {
        if (Q != 0) return LayoutInflater.from(parent.getContext()).inflate(Q, parent, false);
        Context c = parent.getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, c.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(c);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(c);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(c);
        titleView.setId(android.R.id.title);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.WHITE);
        TextView summaryView = new TextView(c);
        summaryView.setId(android.R.id.summary);
        texts.addView(titleView);
        texts.addView(summaryView);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        FrameLayout widget = new FrameLayout(c);
        widget.setId(android.R.id.widget_frame);
        row.addView(widget);
        return row;
    }

    /** onBindViewHolder */
    public void l(PreferenceViewHolder holder) {
        View titleView = holder.findViewById(android.R.id.title);
        if (titleView instanceof TextView) ((TextView) titleView).setText(title);
        View summaryView = holder.findViewById(android.R.id.summary);
        if (summaryView instanceof TextView) {
            ((TextView) summaryView).setText(summary);
            summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        }
        holder.itemView.setEnabled(enabled);
        holder.itemView.setAlpha(enabled ? 1f : 0.5f);
        holder.itemView.setOnClickListener(v -> performClick());
    }

    public interface OnPreferenceChangeListener {
        /** True lets the new value be stored. */
        boolean onPreferenceChange(Serializable newValue);
    }
}
