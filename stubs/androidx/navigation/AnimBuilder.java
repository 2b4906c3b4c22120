// Stand-in for AndroidX navigation AnimBuilder (not served here).
package androidx.navigation;

public class AnimBuilder {
    public int a = -1;
    public int b = -1;
}
