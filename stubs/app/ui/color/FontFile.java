// Stand-in for AndroidX FontResourcesParserCompat.FontFileResourceEntry (renamed into an app package).
package app.ui.color;

public final class FontFile extends ColorOption {
    public final String fileName;
    public final int resourceId;

    public FontFile(String fileName, int weight, boolean italic, int resourceId) {
        super(weight, italic);
        this.fileName = fileName;
        this.resourceId = resourceId;
    }
}
