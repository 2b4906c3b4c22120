// Stand-in for ACRA's CoreConfigurationBuilder; build() builds the real CoreConfiguration.
package cb;

import java.util.ArrayList;
import java.util.List;

import org.acra.ReportField;
import org.acra.config.CoreConfiguration;
import org.acra.data.StringFormat;

public final class CoreConfigurationBuilder {
    /** Property names in delegate order; callers index it (5 content, 14 build config, 24 format, 27 plugins). */
    public static final String[] delegatedProperties = {
        "sharedPreferencesName", "includeDropBoxSystemTags", "additionalDropBoxTags", "dropboxCollectionMinutes",
        "logcatArguments", "reportContent", "deleteUnapprovedReportsOnApplicationStart", "alsoReportToAndroidFramework",
        "additionalSharedPreferences", "logcatFilterByPid", "logcatReadNonBlocking", "sendReportsInDevMode",
        "excludeMatchingSharedPreferencesKeys", "excludeMatchingSettingsKeys", "buildConfigClass", "applicationLogFile",
        "applicationLogFileLines", "applicationLogFileDir", "retryPolicyClass", "stopServicesOnCrash", "attachmentUris",
        "attachmentUriProvider", "reportSendSuccessToast", "reportSendFailureToast", "reportFormat", "parallel",
        "pluginLoader", "pluginConfigurations"};

    public final ObservableProperty reportContent = new ObservableProperty(null);
    public final ObservableProperty buildConfigClass = new ObservableProperty(null);
    public final ObservableProperty reportFormat = new ObservableProperty(null);
    public final ObservableProperty pluginConfigurations = new ObservableProperty(null);

    @SuppressWarnings("unchecked")
    public CoreConfiguration build() {
        org.acra.config.CoreConfigurationBuilder builder = new org.acra.config.CoreConfigurationBuilder();
        if (buildConfigClass.getValue(delegatedProperties[14]) != null) builder.withBuildConfigClass((Class<?>) buildConfigClass.getValue(delegatedProperties[14]));
        if (reportFormat.getValue(delegatedProperties[24]) != null) builder.withReportFormat((StringFormat) reportFormat.getValue(delegatedProperties[24]));
        if (reportContent.getValue(delegatedProperties[5]) != null) builder.withReportContent((List<ReportField>) reportContent.getValue(delegatedProperties[5]));
        List<org.acra.config.Configuration> plugins = new ArrayList<>();
        if (pluginConfigurations.getValue(delegatedProperties[27]) != null) {
            for (Object plugin : (List<?>) pluginConfigurations.getValue(delegatedProperties[27])) {
                plugins.add(((Configuration) plugin).a());
            }
        }
        builder.withPluginConfigurations(plugins);
        return builder.build();
    }
}
