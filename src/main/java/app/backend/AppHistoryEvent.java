/*
 * Value type for one app usage history event, ordered primarily by time so that a sorted
 * collection replays events chronologically. compareTo breaks timestamp ties by event type, then
 * package name, then activity name, while equals and hashCode use only timestamp, package name and
 * event type.
 */
package app.backend;

import app.privevo.ui.Utils;

public final class AppHistoryEvent implements Comparable {

    public final String packageName;
    public final long timestamp;
    public final String eventName;
    public final int eventType;
    public final String activityName;

    public AppHistoryEvent(String packageName, long timestamp, int eventType, String eventName, String activityName) {
        this.packageName = packageName;
        this.timestamp = timestamp;
        this.eventType = eventType;
        this.eventName = eventName;
        this.activityName = activityName;
    }

    @Override
    public final int compareTo(Object o) {
        // Casts without a type check, so comparing with any other type throws ClassCastException.
        AppHistoryEvent other = (AppHistoryEvent) o;
        if (this.timestamp == other.timestamp) {
            // event types are numbered from 1
            int order = this.eventType - 1;
            // Subtracting 1 from both sides leaves the relative order of types unchanged; only
            // that order matters here.
            int otherOrder = other.eventType - 1;
            if (order == otherOrder) {
                if (!this.packageName.equals(other.packageName)) {
                    return this.packageName.compareTo(other.packageName);
                }

                String activity = this.activityName;
                String otherActivity = other.activityName;
                if (activity != null && otherActivity != null) {
                    return activity.compareTo(otherActivity);
                }

                // A null activity sorts before a non-null one: (null, "Main") gives -1, ("Main",
                // null) gives 1, and two nulls give 0.
                return activity == null && otherActivity == null ? 0 : (activity != null ? 1 : -1);
            } else if (order >= otherOrder) {
                // Reached only when order is strictly greater, so this always yields 1.
                return order == otherOrder ? 0 : 1;
            } else {
                return -1;
            }
        } else {
            // Compares instead of subtracting, which avoids overflow when a long difference would
            // be cast to int.
            return this.timestamp < other.timestamp ? -1 : 1;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            AppHistoryEvent other = (AppHistoryEvent) o;
            if (this.timestamp != other.timestamp) {
                return false;
            } else if (!this.packageName.equals(other.packageName)) {
                return false;
            } else {
                return this.eventType != other.eventType ? false : true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        long time = this.timestamp;
        // Folds the 64-bit timestamp into 32 bits by XORing its halves, as Long.hashCode does,
        // before mixing it with the package name.
        int hash = Utils.hashScaled(this.packageName, (int) (time ^ time >>> 32) * 31, 31);
        return hash + (this.eventType - 1);
    }

    @Override
    public final String toString() {
        StringBuilder builder = com.bumptech.glide.c_2.a("AppHistoryEvent{packageName='");
        Utils.appendThree(builder, this.packageName, '\'', ", eventType=");
        String typeName;
        if (this.eventType == 1) {
            typeName = "IGNORE";
        } else if (this.eventType == 2) {
            typeName = "APP_TO_BACKGROUND_ANY";
        } else if (this.eventType == 3) {
            typeName = "APP_TO_BACKGROUND_MATCH_PACKAGE";
        } else if (this.eventType == 4) {
            typeName = "APP_TO_FOREGROUND";
        } else {
            // Types 1 to 5 have names; any other value prints the literal text "null".
            typeName = this.eventType == 5 ? "APP_TO_FOREGROUND_NO_CLOSE" : "null";
        }

        builder.append(typeName).append(", eventTimestampMillis=").append(TimeFormats.formatMillis(this.timestamp)).append(", activityName=").append(this.activityName).append(", eventName='").append(this.eventName).append('\'').append('}');
        return builder.toString();
    }
}
