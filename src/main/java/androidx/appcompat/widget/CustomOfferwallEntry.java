package androidx.appcompat.widget;

/** A custom offerwall entry from the /offerwalls reply. */
public final class CustomOfferwallEntry {
    public final String imageUrl;
    public final String extraLabel;
    public final String color;
    public final String title;
    public final String detail;
    public final String link;

    public CustomOfferwallEntry(String imageUrl, String extraLabel, String color, String title, String detail, String link) {
        this.imageUrl = imageUrl;
        this.extraLabel = extraLabel;
        this.color = color;
        this.title = title;
        this.detail = detail;
        this.link = link;
    }
}
