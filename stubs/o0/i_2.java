// Stand-in for an obfuscated Adscend Media SDK base class (API manager base).
package o0;

import android.content.Context;

import javax.net.ssl.HttpsURLConnection;

public class i_2 {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    /** Common settings of every SDK request: timeouts, JSON and the calling app. */
    public void configureConnection(Context context, HttpsURLConnection connection) {
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("Accept", "application/json");
        if (context != null) {
            connection.setRequestProperty("X-Requested-With", context.getPackageName());
        }
    }
}
