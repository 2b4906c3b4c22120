/*
 * The codes run from 1 to 4, each one above the constant's ordinal.
 */
package direction;

public enum SlideDirection {
    LEFT_TO_RIGHT(1), RIGHT_TO_LEFT(2), TOP_TO_BOTTOM(3), BOTTOM_TO_END(4);

    public final int code;


    SlideDirection(int v) {
        this.code = v;
    }

}
