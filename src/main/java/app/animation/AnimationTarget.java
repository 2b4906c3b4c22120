package app.animation;

/**
 * Holds the view holder a colour animation paints.
 */
public final class AnimationTarget {
    public final Object target;

    public AnimationTarget(Object target) {
        this.target = target;
    }
}
