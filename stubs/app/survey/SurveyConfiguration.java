// Stand-in for the CPX Research SDK's card configuration.
package app.survey;

public final class SurveyConfiguration {
    public final int backgroundColor;
    public final int titleColor;
    public final int dividerColor;
    public final int accentColor;
    public final int iconColor;
    public final int buttonColor;
    public final int columnCount;
    public final int errorColor;
    public final float cornerRadius;
    public final int maxItems;
    public final float paddingStart;
    public final float paddingEnd;
    public final float spacing;
    public final SurveyStyle style;
    /** Card height in dp; 0 sizes the cards from the screen width. */
    public final int cardHeight;
    public final boolean booleanOption;

    public SurveyConfiguration(int backgroundColor, int titleColor, int dividerColor, int accentColor, int iconColor, int buttonColor, int columnCount, int errorColor, float cornerRadius, int maxItems, float paddingStart, float paddingEnd, float spacing, SurveyStyle style, int cardHeight, boolean booleanOption) {
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.dividerColor = dividerColor;
        this.accentColor = accentColor;
        this.iconColor = iconColor;
        this.buttonColor = buttonColor;
        this.columnCount = columnCount;
        this.errorColor = errorColor;
        this.cornerRadius = cornerRadius;
        this.maxItems = maxItems;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.spacing = spacing;
        this.style = style;
        this.cardHeight = cardHeight;
        this.booleanOption = booleanOption;
    }
}
