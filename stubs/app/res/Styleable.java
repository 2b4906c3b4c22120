// Stand-in for AndroidX core R.styleable gradient entries (renamed into an app package).
package app.res;

public final class Styleable {
    /** startColor, endColor, type, centerX, centerY, gradientRadius, tileMode, centerColor, startX, startY, endX, endY. */
    public static final int[] GradientColor = {
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX,
            android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor,
            android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    /** color, offset. */
    public static final int[] GradientColorItem = {android.R.attr.color, android.R.attr.offset};

    private Styleable() {
    }
}
