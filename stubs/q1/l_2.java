// Stand-in for AndroidX Preference.OnPreferenceChangeListener (obfuscated name; not served here).
package q1;

import java.io.Serializable;

public interface l_2 {
    /** onPreferenceChange: true lets the new value be stored. */
    boolean c(Serializable newValue);
}
