/*
 * Immutable record of one app's details, mixing platform data such as the PackageInfo and the
 * enabled and system flags with a ConfigValues category, a rating and a Point size.
 */
package app.backend;

import android.content.pm.PackageInfo;
import android.graphics.Point;

import app.provider.ConfigValues;

public final class AppInfo {
    public final boolean isSystemApp;
    public final double rating;
    public final ConfigValues category;
    public final String packageName;
    public final boolean isEnabled;
    public final String label;
    public final String version;
    public final CharSequence appLabel;
    public final PackageInfo packageInfo;
    public final Point size;

    /**
     * Copies each argument into its final field with no checks, so nulls and any rating are kept
     * as given; several arguments share a type, so callers must keep this exact order.
     */
    public AppInfo(ConfigValues category, double rating, Point size, boolean isSystemApp, String packageName,
            boolean isEnabled, String label, String version, CharSequence appLabel, PackageInfo packageInfo) {
        this.category = category;
        this.rating = rating;
        this.size = size;
        this.isSystemApp = isSystemApp;
        this.packageName = packageName;
        this.isEnabled = isEnabled;
        this.label = label;
        this.version = version;
        this.appLabel = appLabel;
        this.packageInfo = packageInfo;
    }
}
