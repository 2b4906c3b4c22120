// Stand-in for AndroidX PreferenceGroup (not served here): a preference holding child preferences.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPreferenceCount() {
        return children.size();
    }

    public Preference getPreference(int index) {
        return children.get(index);
    }

    /** findPreference: this group or any group below it. */
    public Preference find(String key) {
        for (Preference p : children) {
            if (key.equals(p.s)) return p;
            if (p instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) p).find(key);
                if (found != null) return found;
            }
        }
        return null;
    }
}
