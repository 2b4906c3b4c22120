package app.base;

/**
 * TextUtilsCompat.isRtl reads an estimate of 0 as right-to-left.
 */
public interface DirectionalityEstimator {
    /**
     * Returns 0 for right-to-left text, 1 for left-to-right text, any other value if it can't be told.
     */
    int estimate(CharSequence text, int length);
}
