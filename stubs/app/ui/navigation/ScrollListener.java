// Stand-in for AndroidX DifferentialMotionFlingTarget (renamed into an app package).
package app.ui.navigation;

public interface ScrollListener {
    float getScrollFactor();

    boolean fling(float velocity);

    void stopFling();
}
