// Stand-in for AndroidX BackStackRecord under its renamed name.
package androidx.fragment.app;

public class a_2 extends BackStackRecord {
    public a_2(z0_2 manager) {
        super(manager);
    }
}
