// Stand-in for AndroidX/Material CAM16 colour utilities (renamed into an app package): D65 white point, XYZ-to-CAM16 matrix, default background.
package app.colormath;

public final class ColorMath {
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};
    public static final float[][] conversionMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    private ColorMath() {
    }

    /** Relative luminance Y of a background at L* 50. */
    public static float backgroundLuminance() {
        double l = 50.0;
        double f = (l + 16.0) / 116.0;
        return (float) (f * f * f * 100.0);
    }
}
