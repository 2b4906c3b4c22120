// Stand-in for AndroidX FontResourcesParserCompat.FontFamilyFilesResourceEntry (renamed into an app package).
package app.ui.color;

public final class FontFamily {
    public final FontFile[] files;

    public FontFamily(FontFile[] files) {
        this.files = files;
    }
}
