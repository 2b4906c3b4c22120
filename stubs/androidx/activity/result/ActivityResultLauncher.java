// Stand-in for AndroidX ActivityResultLauncher (not served here).
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);

    /** Same as launch. */
    public final void a(I input) {
        launch(input);
    }
}
