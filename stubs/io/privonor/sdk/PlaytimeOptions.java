// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): init options.
package io.privonor.sdk;

public class PlaytimeOptions {
    private String userId;
    private PlaytimeUserProfile userProfile;
    private PlaytimeParams params;

    public PlaytimeOptions setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PlaytimeOptions setUserProfile(PlaytimeUserProfile userProfile) {
        this.userProfile = userProfile;
        return this;
    }

    public PlaytimeOptions setParams(PlaytimeParams params) {
        this.params = params;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public PlaytimeUserProfile getUserProfile() {
        return userProfile;
    }

    public PlaytimeParams getParams() {
        return params;
    }

    /** This app runs the SDK in its main process under the default name. */
    public String getApplicationProcessName() {
        return null;
    }

    /** No campaign type is set by this app. */
    public Playtime.CampaignType getCampaignType() {
        return null;
    }

    /** The SDK is used directly from Java, not through a wrapper. */
    public String getWrapper() {
        return null;
    }
}
