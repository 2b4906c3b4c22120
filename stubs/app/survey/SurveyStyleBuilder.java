// Stand-in for the CPX Research SDK's card configuration builder (its settable values).
package app.survey;

public final class SurveyStyleBuilder {
    public int backgroundColor;
    public int titleColor;
    public int accentColor;
    public int dividerColor;
    public int iconColor;
    public int buttonColor;
    public int errorColor;
    public int columnCount = 3;
    public float cornerRadius;
    public int maxItems = 3;
    public float paddingStart;
    public float paddingEnd;
    public float spacing;
    public boolean booleanOption;
}
