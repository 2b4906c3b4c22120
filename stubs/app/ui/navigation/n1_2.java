// Stand-in for AndroidX ViewPropertyAnimatorListener (obfuscated, renamed into an app package).
package app.ui.navigation;

public interface n1_2 {
    /** onAnimationEnd */
    void a();

    /** onAnimationCancel */
    void b();

    /** onAnimationStart */
    void c();
}
