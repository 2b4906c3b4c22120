// Stand-in for the style part of AndroidX FontResourcesParserCompat.FontFileResourceEntry (renamed into an app package): index = weight, enabled = italic.
package app.ui.color;

public class ColorOption {
    public final int index;
    public final boolean enabled;

    public ColorOption(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
