/*
 * Mutable record of an app's install time, flags and accumulated seconds, convertible to a Bundle
 * for passing between Android components.
 */
package app.backend;

import android.os.Bundle;

import app.textio.BaseModel;

public final class AppUsageRecord extends BaseModel  {
    public String packageName;
    public long installedAt;
    public int flags;
    public long secondsSum;

    public final Bundle toBundle() {
        // Capacity 4 matches the four keys written below.
        final Bundle bundle = new Bundle(4);
        bundle.putString("package_name", this.packageName);
        bundle.putLong("installed_at", this.installedAt);
        bundle.putInt("flags", this.flags);
        bundle.putLong("seconds_sum", this.secondsSum);
        return bundle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppUsageRecord that = (AppUsageRecord) o;
        // Identity is package name plus install time; flags and secondsSum are ignored, so records
        // differing only in usage are equal. packageName must be non-null here and in hashCode.
        if (installedAt != that.installedAt) return false;
        return packageName.equals(that.packageName);
    }

    @Override
    public int hashCode() {
        int result = packageName.hashCode();
        result = 31 * result + (int) (installedAt ^ (installedAt >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
