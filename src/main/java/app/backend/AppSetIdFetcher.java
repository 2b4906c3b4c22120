package app.backend;

import android.content.Context;
import android.text.TextUtils;

import app.provider.ConfigValues;
import io.privonor.sdk.PlaytimeParams;
import io.privonor.sdk.internal.SharedPreferencesProvider;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AppSetIdFetcher
{

    /**
     * Rebuilds params from stored values; a key never stored gives null for that field.
     */
    public static PlaytimeParams buildPlaytimeParams(final Context context)
    {
        final ConfigValues cfgValues = SharedPreferencesProvider.getMultiple(context,
                new StringPair("ah", "string"),
                new StringPair("ai", "string"),
                new StringPair("auspc", "string"),
                new StringPair("auspe", "string"),
                new StringPair("aop", "string"));

        return new PlaytimeParams.Builder()
                .setUaNetwork(cfgValues.getString("ah", null))
                .setUaChannel(cfgValues.getString("ai", null))
                .setUaSubPublisherCleartext(cfgValues.getString("auspc", null))
                .setUaSubPublisherEncrypted(cfgValues.getString("auspe", null))
                .setPlacement(cfgValues.getString("aop", null))
                .build();
    }

    /**
     * Null or empty fields are skipped, so they never clear a value stored earlier. A null context
     * or params stores nothing.
     */
    public static void storePlaytimeParams(final Context context,
                                           final PlaytimeParams params)
    {

        if (context == null || params == null) {
            return;
        }

        final AtomicReference providerState = SharedPreferencesProvider.uriMatcher;
        final ConfigValues cfg = new ConfigValues(0);

        if (!TextUtils.isEmpty(params.uaNetwork)) {
            cfg.putStringValue("ah", params.uaNetwork);
        }

        if (!TextUtils.isEmpty(params.uaChannel)) {
            cfg.putStringValue("ai", params.uaChannel);
        }

        if (!TextUtils.isEmpty(params.uaSubPublisherCleartext)) {
            cfg.putStringValue("auspc", params.uaSubPublisherCleartext);
        }

        if (!TextUtils.isEmpty(params.uaSubPublisherEncrypted)) {
            cfg.putStringValue("auspe", params.uaSubPublisherEncrypted);
        }

        if (!TextUtils.isEmpty(params.placement)) {
            cfg.putStringValue("aop", params.placement);
        }

        cfg.apply(context);
    }

    /**
     * Caller params are used only when non-null and non-empty; otherwise the stored ones replace
     * them whole, with no merging of single fields. Only non-null fields become entries, under the
     * ua_* and placement keys rather than the short storage keys.
     */
    public static HashMap toParamsMap(final Context context,
                                      final PlaytimeParams params)
    {

        PlaytimeParams localPtParams = params;

        if (params == null) {
            localPtParams = buildPlaytimeParams(context);
        }
        else if (params.isEmpty()) {
            localPtParams = buildPlaytimeParams(context);
        }

        final HashMap paramsMap = new HashMap();

        // An empty map is returned when no params are available.
        if (localPtParams == null) {
            Logger2.logInfo("ExampleUser", "Privonor Params is null");
            return paramsMap;
        }

        if (localPtParams.uaNetwork != null) {
            paramsMap.put("ua_network", localPtParams.uaNetwork);
        }

        if (localPtParams.uaChannel != null) {
            paramsMap.put("ua_channel", localPtParams.uaChannel);
        }

        if (localPtParams.uaSubPublisherCleartext != null) {
            paramsMap.put("ua_subpublisher_cleartext", localPtParams.uaSubPublisherCleartext);
        }

        if (localPtParams.uaSubPublisherEncrypted != null) {
            paramsMap.put("ua_subpublisher_encrypted", localPtParams.uaSubPublisherEncrypted);
        }

        if (localPtParams.placement != null) {
            paramsMap.put("placement", localPtParams.placement);
        }

        return paramsMap;
    }
}
