// Stand-in for AndroidX navigation PopUpToBuilder (not served here).
package androidx.navigation;

public class PopUpToBuilder {
    public boolean a;
}
