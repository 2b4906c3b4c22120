// Stand-in for the CPX Research SDK's survey wall URL builder.
package app.urls;

import android.net.Uri;
import android.os.Bundle;

public final class UrlBuilder {
    /** The survey wall for the configured app and user; with a survey id, that survey directly. */
    public static Uri build(Bundle configuration, String surveyId) {
        Uri.Builder builder = Uri.parse("https://offers.cpx-research.com/index.php").buildUpon();
        for (String key : new String[]{"app_id", "ext_user_id", "secure_hash", "subid_1", "subid_2", "email"}) {
            String value = configuration.getString(key);
            if (value != null) {
                builder.appendQueryParameter(key, value);
            }
        }
        if (surveyId != null) {
            builder.appendQueryParameter("survey_id", surveyId);
        }
        return builder.build();
    }
}
