/*
 * Holds one badge as read from the server: fixed display data plus two flags that the list's
 * checkboxes change in place.
 */
package app.badge;

public final class Badge {
    /**
     * These flags stay mutable because the checkbox listener writes them on the same instance that
     * the adapter's list holds.
     */
    public boolean useTitle;
    public boolean useBadge;
    public final int id;
    /**
     * This value is in seconds; the view holder multiplies it by 1000 before formatting.
     */
    public final long timestamp;
    public final String title;
    public final String description;
    public final String imageName;
    /**
     * 0 means imageName names a local resource, and 1 means it is loaded through Glide.
     */
    public final int type;
    
    public Badge(int id, int type, String title, long timestamp, String description, String imageName, boolean useTitle, boolean useBadge) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.timestamp = timestamp;
        this.description = description;
        this.imageName = imageName;
        this.useTitle = useTitle;
        this.useBadge = useBadge;
    }
}
