package androidx.appcompat.widget;

/**
 * A custom offerwall entry from the /offerwalls reply: a = image URL, b = extra label, c = colour,
 * d = title, e = detail, f = link.
 */
public final class y_2 {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;

    public y_2(String imageUrl, String extraLabel, String color, String title, String detail, String link) {
        this.a = imageUrl;
        this.b = extraLabel;
        this.c = color;
        this.d = title;
        this.e = detail;
        this.f = link;
    }
}
