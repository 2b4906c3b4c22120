/*
 * Collects device, SDK and locale facts into a request body for the backend. The constructor
 * records build properties, root status, device type, country, locale and usage-access permission.
 * The public mutable fields (deviceId, provided user info, acceptance data, app list and
 * extensions) must be set before toJson to appear in the output. toJson always writes the recorded
 * fields and adds each optional group only when its flag is set.
 */
package app.backend;

import android.content.Context;
import android.os.Build;

import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeExtensions;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.textio.BaseModel;

public final class DeviceInfoRequest extends BaseModel {

    public String deviceId;
    public final String deviceIdHash;
    public final String externalUserId;
    public final String sdkHash;
    public final int sdkVersion;
    public final String appId;
    public final String country;
    public final String localeCode;
    public final String productName;
    public final String deviceName;
    public final boolean isRooted;
    public final String osVersion;
    public final int apiLevel;
    public final String deviceType;
    public final String platform;
    public final String displayResolution;
    public final boolean usageAllowed;
    /**
     * Gates ProvidedGender and ProvidedDayOfBirth in toJson; setting those values without this
     * flag sends nothing.
     */
    public boolean hasProvidedInfo = false;
    public String providedDayOfBirth;
    public String providedGender;
    /**
     * Gates the acceptance fields and also the app list, so apps are never sent without acceptance
     * data.
     */
    public boolean hasAcceptance = false;
    public String acceptanceDate;
    public int acceptanceVersion;
    public boolean accepted;
    public String appsJson;
    public boolean fullAppList;
    /**
     * Fixed at construction; even with acceptance, Apps is sent only when this is true and
     * appsJson is not blank.
     */
    public final boolean includeApps;
    public PlaytimeExtensions extensions = null;
    public final String sdkVersionName;

    public DeviceInfoRequest(Context context, String hash, String resolution, String deviceIdHash, String externalUserId, boolean includeApps) {
        this.sdkHash = hash;
        this.sdkVersion = Playtime.getVersion();
        this.sdkVersionName = Playtime.getVersionName();
        this.appId = context.getPackageName();
        this.productName = Build.PRODUCT;
        this.deviceName = Build.DEVICE;
        this.isRooted = TimeFormats.isRootedDevice();
        // Taken from the JVM property, which on Android holds the kernel version rather than the
        // release name.
        this.osVersion = System.getProperty("os.version");
        this.apiLevel = Build.VERSION.SDK_INT;
        this.deviceType = TimeFormats.getDeviceType(context);
        this.displayResolution = resolution;
        this.country = TimeFormats.getCountry(context);
        this.localeCode = Locale.getDefault().toString();
        this.platform = "android";
        this.deviceIdHash = deviceIdHash;
        this.usageAllowed = TimeFormats.isUsageAllowed(context);
        // Starts empty rather than null, so DeviceID is present in the JSON unless it is later set
        // to null.
        this.deviceId = "";
        this.externalUserId = StringUtils.orDefault(externalUserId, null);
        this.includeApps = includeApps;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("SDKHash", sdkHash);
        jsonObject.put("SDKVersion", sdkVersion);
        jsonObject.put("SDKVersionName", sdkVersionName);
        jsonObject.put("AppID", appId);
        jsonObject.put("ProductName", productName);
        jsonObject.put("DeviceName", deviceName);
        jsonObject.put("IsRooted", isRooted);
        jsonObject.put("OsVersion", osVersion);
        jsonObject.put("ApiLevel", apiLevel);
        jsonObject.put("DeviceType", deviceType);
        jsonObject.put("DisplayResolution", displayResolution);
        jsonObject.put("Country", country);
        jsonObject.put("LocaleCode", localeCode);
        jsonObject.put("Platform", platform);
        jsonObject.put("DeviceIDHash", deviceIdHash);
        jsonObject.put("UsageAllowed", usageAllowed);
        jsonObject.put("DeviceID", deviceId);
        // A null value removes the key in org.json, so ExternalUserID is omitted when none is set.
        jsonObject.put("ExternalUserID", externalUserId);
        jsonObject.put("Timezone", TimeFormats.timezoneId());
        if (hasProvidedInfo) {
            jsonObject.put("ProvidedGender", providedGender);
            jsonObject.put("ProvidedDayOfBirth", providedDayOfBirth);
        }
        if (hasAcceptance) {
            jsonObject.put("AcceptanceDate", acceptanceDate);
            jsonObject.put("AcceptanceVersion", acceptanceVersion);
            jsonObject.put("Accepted", accepted);
            if (includeApps && !StringUtils.isBlank(appsJson)) {
                // appsJson is put as a string, not as a nested array, so the server receives it as
                // text.
                jsonObject.put("Apps", appsJson);
            }
            // Sent whenever acceptance data is present, regardless of includeApps.
            jsonObject.put("FullAppList", fullAppList);
        }
        if (extensions != null) {
            jsonObject.put("Extension", extensions.toJson());
        }
        return jsonObject;
    }

}
