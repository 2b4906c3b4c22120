// Stand-in for AndroidX WindowInsetsCompat.BuilderImpl29 (renamed into an app package).
package app.ui.navigation;

public class WindowInsetsImpl29 extends WindowInsetsImplBase {
    public WindowInsetsImpl29() {
        super(null);
    }

    public WindowInsetsImpl29(WindowInsetsCompat source) {
        super(source);
    }
}
