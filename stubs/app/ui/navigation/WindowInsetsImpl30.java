// Stand-in for AndroidX WindowInsetsCompat.BuilderImpl30 (renamed into an app package).
package app.ui.navigation;

public class WindowInsetsImpl30 extends WindowInsetsImpl29 {
    public WindowInsetsImpl30() {
        super(null);
    }

    public WindowInsetsImpl30(WindowInsetsCompat source) {
        super(source);
    }
}
