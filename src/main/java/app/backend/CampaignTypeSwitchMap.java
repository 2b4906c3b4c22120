package app.backend;

import io.privonor.sdk.Playtime;

/**
 * Maps each CampaignType ordinal to a fixed case number from 1 to 5 for switch statements.
 * Ordinals without an entry stay 0.
 */
public abstract class CampaignTypeSwitchMap {
    public static final int[] $SwitchMap$io$privonor$sdk$Playtime$CampaignType = new int[Playtime.CampaignType.values().length];

    static {
        try {
            $SwitchMap$io$privonor$sdk$Playtime$CampaignType[Playtime.CampaignType.ORGANIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$privonor$sdk$Playtime$CampaignType[Playtime.CampaignType.AFFILIATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$privonor$sdk$Playtime$CampaignType[Playtime.CampaignType.INCENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$privonor$sdk$Playtime$CampaignType[Playtime.CampaignType.NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$privonor$sdk$Playtime$CampaignType[Playtime.CampaignType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
