package app.backend;

import androidx.annotation.NonNull;

import app.textio.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click report with six required fields, all written to JSON by toJson.
 */
public final class ClickTrackingPayload extends BaseModel {

    @NonNull
    public final String clickUuid;

    @NonNull
    public final String appId;

    @NonNull
    public final String campaignUuid;

    @NonNull
    public final String reason;

    @NonNull
    public final String resolvedUrl;

    @NonNull
    public final String trackingLink;

    /**
     * Constructor.
     *
     * @param clickUuid Click UUID.
     * @param appId App ID.
     * @param campaignUuid Campaign UUID.
     * @param reason Reason.
     * @param resolvedUrl Resolved URL.
     * @param trackingLink Tracking link.
     */
    public ClickTrackingPayload(@NonNull final String clickUuid, @NonNull final String appId,
                                @NonNull final String campaignUuid, @NonNull final String reason,
                                @NonNull final String resolvedUrl, @NonNull final String trackingLink) {
        // Mandatory params.
        this.clickUuid = clickUuid;
        // No field has a default; every value is stored exactly as passed.
        this.appId = appId;
        this.campaignUuid = campaignUuid;
        this.reason = reason;
        this.resolvedUrl = resolvedUrl;
        this.trackingLink = trackingLink;
    }


    /**
     * Serializes the fields of this object.
     * @return json representation of this object.
     * @throws JSONException if something goes wrong
     */
    @NonNull
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();

        // JSON keys are spelled independently of the field names, so renaming a field does not
        // change the output. A null passed despite @NonNull makes put remove the key rather than
        // write null.
        json.put("ClickUUID", clickUuid);
        json.put("AppID", appId);
        json.put("CampaignUUID", campaignUuid);
        json.put("Reason", reason);
        json.put("ResolvedURL", resolvedUrl);
        json.put("TrackingLink", trackingLink);

        return json;
    }
}
