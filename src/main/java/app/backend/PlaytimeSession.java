/*
 * Records one app usage interval: a package, an optional activity, start and stop times in
 * milliseconds, plus sending state. It can validate the interval, export it as a Bundle, sort by
 * start time and compare by identity. The second constructor opens a session with stop left at 0,
 * and the first builds a closed one. equals and hashCode both use only packageName and start. Two
 * entries for the same package that start at the same instant therefore count as duplicates,
 * whatever their stop, activity or flags.
 */
package app.backend;

import android.os.Bundle;

import app.textio.BaseModel;

public final class PlaytimeSession extends BaseModel implements Comparable {
    public String packageName;
    public String activityName;
    public long start;
    public long stop;
    public boolean isPartnerApp;
    public long updatedAt;
    public boolean isSending;
    public String transactionId;

    public PlaytimeSession(String packageName, long start, long stop) {
        this.packageName = packageName;
        this.start = start;
        this.stop = stop;
    }

    /**
     * Opens a session whose stop is 0. Until stop is set, isValidInterval rejects it, because
     * start >= stop.
     */
    public PlaytimeSession(long start, String packageName, String activityName) {
        this.packageName = packageName;
        this.activityName = activityName;
        this.start = start;
        stop = 0;
    }

    // Rejects intervals without a package, shorter than a second, in the future or out of order.
    public final boolean isValidInterval() {
        // packageName must not be null here, since isEmpty is called on it directly.
        if (packageName.isEmpty()) {
            Logger2.logWarn("Playtime", "isValidInterval: Filtered Interval without package name - " + toString());
            return false;
        }

        // Math.abs lets a reversed interval pass this check; the start >= stop test below catches
        // it. For example, start 5000 and stop 5600 give 600, which is under 1000, so the interval
        // is rejected.
        if (Math.abs(stop - start) < 1000) {
            Logger2.logWarn("Playtime", "isValidInterval: Filtered Empty Interval - " + toString());
            return false;
        }

        // Timestamps in the future are rejected without a log entry, unlike the other checks.
        if (start > System.currentTimeMillis()) {
            return false;
        }
        if (stop > System.currentTimeMillis()) {
            return false;
        }

        // start must be positive and strictly before stop.
        if (start <= 0 || start >= stop) {
            Logger2.logWarn("Playtime", "isValidInterval: Filtered Invalid Interval - " + this);
            return false;
        }

        return true;
    }

    public final Bundle toBundle() {
        // Capacity 7 matches the seven keys below. activityName is not exported.
        Bundle bundle = new Bundle(7);
        bundle.putString("package_name", packageName);
        bundle.putLong("start", start);
        bundle.putLong("stop", stop);
        bundle.putBoolean("is_partner_app", isPartnerApp);
        bundle.putBoolean("is_sending", isSending);
        bundle.putString("transaction_id", transactionId);
        bundle.putLong("updated_at", updatedAt);
        return bundle;
    }

    @Override
    public final int compareTo(Object o) {
        PlaytimeSession other = (PlaytimeSession) o;
        if (other != null) {
            // Sorts ascending by start. A null argument ranks this entry after it, and an object
            // of another type throws ClassCastException.
            return start < other.start ? -1:start == other.start ? 0:1;
        }
        return 1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        PlaytimeSession that = (PlaytimeSession) o;
        if (start != that.start) return false;
        return TimeFormats.obtainIsEqual(packageName, that.packageName);
    }

    @Override
    public final int hashCode() {
        int result = packageName != null ? packageName.hashCode():0;
        // Folds the 64-bit start into 32 bits by XOR of its high and low halves. This keeps the
        // hash consistent with equals.
        result = 31 * result + (int) (start ^(start >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        // Formatted times are tried first. If formatting throws, the raw millisecond values are
        // used instead, so a formatting error does not escape toString.
        try {
            return  "AppActivityLogEntry{" +
                    "packageName='" + packageName + '\'' +
                    ", activityName=" + activityName +
                    ", start=" + TimeFormats.formatTime(start) +
                    ", stop=" + TimeFormats.formatTime(stop) +
                    ", isPartnerApp=" + isPartnerApp +
                    ", isSending=" + isSending +
                    '}';
        } catch (Exception ex) {
            Logger2.logWarningWithCause("Playtime", "Exception in AppActivityLogEntry#toString", ex);
            return    "AppActivityLogEntry{" +
                    "packageName='" + packageName + '\'' +
                    ", activityName=" + activityName +
                    ", start=" + start +
                    ", stop=" + stop +
                    ", isPartnerApp=" + isPartnerApp +
                    ", isSending=" + isSending +
                    '}';
        }
    }
}
