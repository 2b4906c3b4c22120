/*
 * Holds a fixed set of color appearance parameters and computes one shared DEFAULT instance at
 * class load from the white point, conversion matrix and background luminance in ColorMath. The
 * constructor only stores values, so all the math lives in the static block.
 */
package app.ui.color;

import app.colormath.ColorMath;

public final class ViewingConditions {
    public final float whiteAchromatic;
    public final float baseExponent;
    public final float chromaticInduction;
    public static final ViewingConditions DEFAULT;
    public final float[] rgbFactors;
    public final float mixedAdaptation;
    public final float luminanceCorrection;
    public final float rootLuminance;
    public final float nonlinearRoot;
    public final float impact;
    public final float adaptingLuminance;

    public ViewingConditions(final float adaptingLuminance, final float whiteAchromatic, final float baseExponent, final float impact, final float chromaticInduction, final float mixedAdaptation, final float[] rgbFactors, final float luminanceCorrection, final float rootLuminance, final float nonlinearRoot) {
        this.adaptingLuminance = adaptingLuminance;
        this.whiteAchromatic = whiteAchromatic;
        this.baseExponent = baseExponent;
        this.impact = impact;
        this.chromaticInduction = chromaticInduction;
        this.mixedAdaptation = mixedAdaptation;
        this.rgbFactors = rgbFactors;
        this.luminanceCorrection = luminanceCorrection;
        this.rootLuminance = rootLuminance;
        this.nonlinearRoot = nonlinearRoot;
    }

    // Default conditions derived from the white point and the background luminance.
    static {
        final float[] whitePoint = ColorMath.whitePoint;
        final float luminance = (float) (ColorMath.backgroundLuminance() * 63.66197723675813 / 100.0);
        final float[][] matrix = ColorMath.conversionMatrix;
        final float whiteX = whitePoint[0];
        final float whiteY = whitePoint[1];
        final float whiteZ = whitePoint[2];
        // The white point is converted into three response channels by the rows of the 3x3 matrix.
        final float whiteR = matrix[0][0] * whiteX + matrix[0][1] * whiteY + matrix[0][2] * whiteZ;
        final float whiteG = matrix[1][0] * whiteX + matrix[1][1] * whiteY + matrix[1][2] * whiteZ;
        final float whiteB = matrix[2][0] * whiteX + matrix[2][1] * whiteY + matrix[2][2] * whiteZ;
        float exponentOffset;
        float surround;
        // With the constant 1.0 the first branch is taken, so surroundFactor is 0.100000046 +
        // 0.59, about 0.69.
        if (1.0f >= 0.9) {
            exponentOffset = 0.100000046f;
            surround = 0.59f;
        } else {
            exponentOffset = 0.12999998f;
            surround = 0.525f;
        }
        final float surroundFactor = exponentOffset + surround;
        float degree = (1.0f - (float) Math.exp((-luminance - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
        final double degreeValue = degree;
        // Clamps the degree to the range 0 to 1.
        if (degreeValue > 1.0) {
            degree = 1.0f;
        } else if (degreeValue < 0.0) {
            degree = 0.0f;
        }
        // Each channel factor blends 100/white with 1 by the degree: degree 1 gives 100/white, and
        // degree 0 gives 1.
        final float[] array2 = {100.0f / whiteR * degree + 1.0f - degree, 100.0f / whiteG * degree + 1.0f - degree, 100.0f / whiteB * degree + 1.0f - degree};
        final float k = 1.0f / (5.0f * luminance + 1.0f);
        final float k4 = k * k * k * k;
        final float oneMinusK4 = 1.0f - k4;
        // With luminance 0, k and k4 are both 1, so adaptation is 0.
        final float adaptation = 0.1f * oneMinusK4 * oneMinusK4 * (float) Math.cbrt(luminance * 5.0) + k4 * luminance;
        final float backgroundRatio = ColorMath.backgroundLuminance() / whitePoint[1];
        final double backgroundRatioValue = backgroundRatio;
        // Example: a ratio of 0.2 gives an exponent of about 1.93 and an induction of about 1.0,
        // since 0.2 raised to 0.2 is about 0.725.
        final float exponent = (float) Math.sqrt(backgroundRatioValue) + 1.48f;
        final float induction = 0.725f / (float) Math.pow(backgroundRatioValue, 0.2);
        final float[] array3 = new float[3];
        // Each channel is scaled by its factor and by adaptation, then raised to the power 0.42.
        array3[0] = (float) Math.pow(array2[0] * adaptation * whiteR / 100.0, 0.42);
        array3[1] = (float) Math.pow(array2[1] * adaptation * whiteG / 100.0, 0.42);
        final float adaptedB = (float) Math.pow(array2[2] * adaptation * whiteB / 100.0, 0.42);
        array3[2] = adaptedB;
        final float adaptedR = array3[0];
        final float adaptedG = array3[1];
        // Arguments go by position: the ratio fills adaptingLuminance, induction fills both
        // baseExponent and impact, and surroundFactor fills chromaticInduction. whiteAchromatic is
        // the weighted sum 2R + G + 0.05B of the responses 400x/(x+27.13), times induction.
        DEFAULT = new ViewingConditions(backgroundRatio, (400.0f * adaptedB / (adaptedB + 27.13f) * 0.05f + (adaptedR * 400.0f / (adaptedR + 27.13f) * 2.0f + adaptedG * 400.0f / (adaptedG + 27.13f))) * induction, induction, induction, surroundFactor, 1.0f, array2, adaptation, (float) Math.pow(adaptation, 0.25), exponent);
    }
}
