/*
 * An options value that wraps a Bundle and compares instances by the bundle's contents. EMPTY
 * wraps a new empty Bundle.
 */
package app.options;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.common.api.e_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public final class BundleOptions implements e_2 {
    public static final BundleOptions EMPTY = new BundleOptions(new Bundle());
    public final Bundle bundle;

    public BundleOptions(Bundle bundle) {
        this.bundle = bundle;
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BundleOptions)) {
            return false;
        }
        BaseBundle baseBundle = ((BundleOptions) obj).bundle;
        BaseBundle baseBundle2 = this.bundle;
        // Two null bundles are equal, while one null is not. Otherwise the sizes must match and
        // this key set must contain the other's keys; then each value is compared with c_2.v. For
        // example {a=1} against {a=2} passes the size and key checks, fails on key a, and returns
        // false.
        if (baseBundle2 != null && baseBundle != null) {
            if (baseBundle2.size() == baseBundle.size()) {
                Set<String> keySet = baseBundle2.keySet();
                if (keySet.containsAll(baseBundle.keySet())) {
                    Iterator<String> it = keySet.iterator();
                    String key;
                    do {
                        if (!it.hasNext()) {
                            return z;
                        }
                        key = it.next();
                    } while (com.bumptech.glide.c_2.v(baseBundle2.get(key), baseBundle.get(key)));
                }
            }
        } else if (baseBundle2 == baseBundle) {
            return z;
        }
        return false;
    }

    public final int hashCode() {
        // Hashes only the key set, so bundles with the same keys but different values share a
        // hash; equal bundles still get equal hashes.
        return Arrays.hashCode(new Object[]{this.bundle == null ? null : this.bundle.keySet()});
    }
}
