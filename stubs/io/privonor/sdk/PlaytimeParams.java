// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): user acquisition parameters.
package io.privonor.sdk;

import android.text.TextUtils;

public class PlaytimeParams {
    public static final PlaytimeParams EMPTY = new Builder().build();

    public final String uaNetwork;
    public final String uaChannel;
    public final String uaSubPublisherCleartext;
    public final String uaSubPublisherEncrypted;
    public final String placement;

    PlaytimeParams(Builder builder) {
        uaNetwork = builder.uaNetwork;
        uaChannel = builder.uaChannel;
        uaSubPublisherCleartext = builder.uaSubPublisherCleartext;
        uaSubPublisherEncrypted = builder.uaSubPublisherEncrypted;
        placement = builder.placement;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(uaNetwork) && TextUtils.isEmpty(uaChannel) && TextUtils.isEmpty(uaSubPublisherCleartext)
            && TextUtils.isEmpty(uaSubPublisherEncrypted) && TextUtils.isEmpty(placement);
    }

    public static class Builder {
        String uaNetwork;
        String uaChannel;
        String uaSubPublisherCleartext;
        String uaSubPublisherEncrypted;
        String placement;

        public Builder setUaNetwork(String value) {
            uaNetwork = value;
            return this;
        }

        public Builder setUaChannel(String value) {
            uaChannel = value;
            return this;
        }

        public Builder setUaSubPublisherCleartext(String value) {
            uaSubPublisherCleartext = value;
            return this;
        }

        public Builder setUaSubPublisherEncrypted(String value) {
            uaSubPublisherEncrypted = value;
            return this;
        }

        public Builder setPlacement(String value) {
            placement = value;
            return this;
        }

        public PlaytimeParams build() {
            return new PlaytimeParams(this);
        }
    }
}
