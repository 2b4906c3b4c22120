// Stand-in for AndroidX FragmentManager under its renamed name; every FragmentManager is one.
package androidx.fragment.app;

import android.os.Bundle;

public abstract class z0_2 {
    /** Saves the state of an added fragment, for pager adapters that drop and rebuild fragments. */
    public abstract Bundle b0(Fragment fragment);
}
