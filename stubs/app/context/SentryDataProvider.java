// Stand-in for a Playtime SDK (renamed) internal: the app facts an embedding app may hand to its error reports.
package app.context;

import app.backend.AppInfo;

public class SentryDataProvider {
    public final AppInfo appInfo;

    public SentryDataProvider(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public SentryDataProvider getHolder() {
        return this;
    }
}
