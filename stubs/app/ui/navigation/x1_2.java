// Stand-in for AndroidX Fade's end listener (obfuscated, renamed into an app package): restores the faded view.
package app.ui.navigation;

public final class x1_2 {
    public final s1_2 a;

    public x1_2(s1_2 view) {
        this.a = view;
    }
}
