// Stand-in for ACRA's CoreConfigurationBuilder; build() builds the real CoreConfiguration.
package cb;

import java.util.ArrayList;
import java.util.List;

import org.acra.ReportField;
import org.acra.config.CoreConfiguration;
import org.acra.data.StringFormat;

public final class CoreConfigurationBuilder {
    /** Property names in delegate order; callers index it (5 content, 14 build config, 24 format, 27 plugins). */
    public static final String[] D = {
        "sharedPreferencesName", "includeDropBoxSystemTags", "additionalDropBoxTags", "dropboxCollectionMinutes",
        "logcatArguments", "reportContent", "deleteUnapprovedReportsOnApplicationStart", "alsoReportToAndroidFramework",
        "additionalSharedPreferences", "logcatFilterByPid", "logcatReadNonBlocking", "sendReportsInDevMode",
        "excludeMatchingSharedPreferencesKeys", "excludeMatchingSettingsKeys", "buildConfigClass", "applicationLogFile",
        "applicationLogFileLines", "applicationLogFileDir", "retryPolicyClass", "stopServicesOnCrash", "attachmentUris",
        "attachmentUriProvider", "reportSendSuccessToast", "reportSendFailureToast", "reportFormat", "parallel",
        "pluginLoader", "pluginConfigurations"};

    public final ObservableProperty g = new ObservableProperty(null);
    public final ObservableProperty p = new ObservableProperty(null);
    public final ObservableProperty z = new ObservableProperty(null);
    public final ObservableProperty C = new ObservableProperty(null);

    @SuppressWarnings("unchecked")
    public CoreConfiguration build() {
        org.acra.config.CoreConfigurationBuilder builder = new org.acra.config.CoreConfigurationBuilder();
        if (p.getValue(D[14]) != null) builder.withBuildConfigClass((Class<?>) p.getValue(D[14]));
        if (z.getValue(D[24]) != null) builder.withReportFormat((StringFormat) z.getValue(D[24]));
        if (g.getValue(D[5]) != null) builder.withReportContent((List<ReportField>) g.getValue(D[5]));
        List<org.acra.config.Configuration> plugins = new ArrayList<>();
        if (C.getValue(D[27]) != null) {
            for (Object plugin : (List<?>) C.getValue(D[27])) {
                plugins.add(((Configuration) plugin).a());
            }
        }
        builder.withPluginConfigurations(plugins);
        return builder.build();
    }
}
