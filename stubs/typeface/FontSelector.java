// Stand-in for AndroidX TypefaceCompatBaseImpl.StyleExtractor (renamed into an app package).
package typeface;

public interface FontSelector {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
