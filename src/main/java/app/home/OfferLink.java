package app.home;

import java.util.List;

/**
 * An offer row of the home list (item type 7), built from one entry of the home data's "offers".
 * type is the network ("adgate", "custom", ...). Network offers sum their events' rewards; custom
 * offers carry their own reward text, tag, tag colour ("RRGGBB:RRGGBB" or ":RRGGBB") and end time.
 * Some values are read under two names.
 */
public final class OfferLink extends HomeItem {
    public final String type, network;
    public final long offerId;
    public final CharSequence title;
    public final String name;
    public final String requirements;
    public final String description;
    public final CharSequence customDescription;
    public final String imageUrl, iconUrl;
    public final String clickUrl, action;
    public final String supportUrl;
    public final List<EventEntry> events;
    public final String rewardText;
    public final String tagColor;
    public final String tagText;
    public final long remainingSeconds;

    public OfferLink(String type, long offerId, String title, String requirements, String description, String imageUrl, String clickUrl,
                     String supportUrl, List<EventEntry> events, String rewardText, String tagColor, String tagText, int remainingSeconds) {
        super(7);
        this.type = this.network = type;
        this.offerId = offerId;
        this.title = this.name = title;
        this.requirements = requirements;
        this.description = description;
        this.customDescription = description;
        this.imageUrl = this.iconUrl = imageUrl;
        this.clickUrl = this.action = clickUrl;
        this.supportUrl = supportUrl;
        this.events = events;
        this.rewardText = rewardText;
        this.tagColor = tagColor;
        this.tagText = tagText;
        this.remainingSeconds = remainingSeconds;
    }
}
