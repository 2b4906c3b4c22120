/*
 * Holds the settings that govern text layout (a TextPaint, a direction heuristic, a break strategy
 * and a hyphenation frequency) with value semantics, so that two sets can be compared, hashed and
 * printed. It is built either from explicit values or from a platform PrecomputedText.Params.
 * Equality compares the paint attribute by attribute rather than as an object, then requires the
 * very same direction heuristic instance.
 */
package app.base;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import app.compat.ApiCompat;

import com.google.android.material.datepicker.v_2;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextDirectionHeuristic textDirection;
    public final TextPaint paint;

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDir, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ApiCompat.build(ApiCompat.paramsBuilder(paint)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setTextDirection(textDir));
        }

        // The paint is held by reference, so later changes to that paint change what equals,
        // hashCode and toString report.
        this.paint = paint;
        this.textDirection = textDir;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Reads the four values back from a platform PrecomputedText.Params, which needs an API level
     * that has that class.
     */
    public TextLayoutParams(PrecomputedText.Params param) {
        this.paint = param.getTextPaint();
        this.textDirection = param.getTextDirection();
        this.breakStrategy = param.getBreakStrategy();
        this.hyphenationFrequency = param.getHyphenationFrequency();
    }

    /**
     * Returns false at the first difference, checked in order: break strategy, hyphenation, text
     * size, scale, skew, letter spacing, font feature settings (null-aware through
     * TextUtils.equals), paint flags, locales, then typeface.
     */
    private boolean equalsWithoutTextDirection(TextLayoutParams other) {
        if (this.breakStrategy != other.breakStrategy) {
            return false;
        } else if (this.hyphenationFrequency != other.hyphenationFrequency) {
            return false;
        } else if (this.paint.getTextSize() != other.paint.getTextSize()) {
            return false;
        } else if (this.paint.getTextScaleX() != other.paint.getTextScaleX()) {
            return false;
        } else if (this.paint.getTextSkewX() != other.paint.getTextSkewX()) {
            return false;
        } else if (this.paint.getLetterSpacing() != other.paint.getLetterSpacing()) {
            return false;
        } else if (!TextUtils.equals(this.paint.getFontFeatureSettings(), other.paint.getFontFeatureSettings())) {
            return false;
        } else if (this.paint.getFlags() != other.paint.getFlags()) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!v_2.y(other.paint.getTextLocales(), this.paint.getTextLocales())) {
                return false;
            }
        } else if (!this.paint.getTextLocale().equals(other.paint.getTextLocale())) {
            return false;
        }

        // Two null typefaces count as equal; a null typeface never equals a non-null one.
        return this.paint.getTypeface() == null ? other.paint.getTypeface() == null : this.paint.getTypeface().equals(other.paint.getTypeface());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TextLayoutParams)) {
            return false;
        } else {
            TextLayoutParams other = (TextLayoutParams)o;
            // Direction is compared with ==, so two distinct heuristic objects make the params
            // unequal even if they behave alike.
            return this.equalsWithoutTextDirection(other) && this.textDirection == other.textDirection;
        }
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each primitive and mixes the paint metrics, flags, locale or locale
        // list by API level, typeface, elegant text height, direction, break strategy and
        // hyphenation frequency.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Objects.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(), this.paint.getLetterSpacing(), this.paint.getFlags(), this.paint.getTextLocales(), this.paint.getTypeface(), this.paint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
        } else {
            return Objects.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(), this.paint.getLetterSpacing(), this.paint.getFlags(), this.paint.getTextLocale(), this.paint.getTypeface(), this.paint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
        }
    }

    @Override
    public String toString() {
        // Produces name=value pairs in braces, such as {textSize=14.0, textScaleX=1.0, ...};
        // variation settings appear only from API 26.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("textSize=" + this.paint.getTextSize());
        sb.append(", textScaleX=" + this.paint.getTextScaleX());
        sb.append(", textSkewX=" + this.paint.getTextSkewX());
        sb.append(", letterSpacing=" + this.paint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sb.append(", textLocale=" + this.paint.getTextLocales());
        } else {
            sb.append(", textLocale=" + this.paint.getTextLocale());
        }

        sb.append(", typeface=" + this.paint.getTypeface());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sb.append(", variationSettings=" + this.paint.getFontVariationSettings());
        }

        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
