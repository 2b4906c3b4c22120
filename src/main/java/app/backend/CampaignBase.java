/*
 * Shared base for campaigns, holding the campaign id and its reward entries.
 */
package app.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CampaignBase {
    public final String campaignId;
    public final List rewards;

    static {
        new ArrayList<>();
    }

    public CampaignBase(String campaignId, List rewards) {
        System.currentTimeMillis();
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.campaignId = campaignId;
        // Stores a read-only view, so rewards cannot be changed through this field; a null list
        // throws.
        this.rewards = Collections.unmodifiableList(rewards);
    }
}
