// Stand-in for AndroidX AppCompatDelegate (renamed): a = the default night mode (unspecified).
package app.dispatch;

public final class x_2 {
    public static int a = -100;
}
