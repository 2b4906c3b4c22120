// Stand-in for WorkManager's NetworkType (renamed into the app's packages).
package app.logging;

public enum NetworkType {
    NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED
}
