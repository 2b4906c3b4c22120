// Stand-in for AndroidX NavOptionsBuilder (not served here).
package androidx.navigation;

public class NavOptionsBuilder {
    public boolean b;
    public boolean c;
}
