// Stand-in for AndroidX WindowInsetsCompat.BuilderImplBase (renamed into an app package).
package app.ui.navigation;

public class WindowInsetsImplBase extends InsetsBuilder {
    public WindowInsetsImplBase() {
        super(null);
    }

    public WindowInsetsImplBase(WindowInsetsCompat source) {
        super(source);
    }
}
