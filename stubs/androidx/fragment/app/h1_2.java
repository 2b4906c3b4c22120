// Stand-in for AndroidX FragmentStatePagerAdapter (renamed): b = its fragment manager, d = the
// current transaction, e = saved states, f = fragments by position, g = the primary item;
// a(position, fragment) drops an item and b() counts them.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class h1_2 {
    public final FragmentManager b;
    public BackStackRecord d;
    public final ArrayList e = new ArrayList();
    public final ArrayList f = new ArrayList();
    public Fragment g;

    public h1_2(FragmentManager fragmentManager) {
        this.b = fragmentManager;
    }

    public abstract int b();

    public abstract void a(int position, Fragment fragment);
}
