// Stand-in for AndroidX TextDirectionHeuristicsCompat.FirstStrong (the first strong character
// decides), renamed into n7.
package n7;

import app.base.DirectionalityEstimator;

public final class EditTextDelegate implements DirectionalityEstimator {
    public static final EditTextDelegate INSTANCE = new EditTextDelegate();

    @Override
    public int estimate(CharSequence text, int length) {
        for (int i = 0; i < length; i++) {
            switch (Character.getDirectionality(text.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    return 1;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    return 0;
                default:
            }
        }
        return 2;
    }
}
