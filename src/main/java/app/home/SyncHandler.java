package app.home;

/**
 * A native ad row of the home list (item type 8). The title opens clickUrl, the description
 * actionUrl; impressionUrl, when not empty, is fetched once when the ad is shown.
 */
public final class SyncHandler extends HomeItem {
    public final CharSequence title;
    public final CharSequence description;
    public final String iconUrl;
    public final String clickUrl;
    public final String impressionUrl;
    public final String actionUrl;

    public SyncHandler(String title, String description, String iconUrl, String clickUrl, String impressionUrl, String actionUrl) {
        super(8);
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.clickUrl = clickUrl;
        this.impressionUrl = impressionUrl;
        this.actionUrl = actionUrl;
    }
}
