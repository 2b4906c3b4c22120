/*
 * Value object that pairs a PendingIntent, which must not be null, with an isNoOp flag. Equality,
 * hashing and the string form all use both fields.
 */
package review;

import logging.AppLog;

import android.app.PendingIntent;

public final class ReviewInfo extends ReviewInfoBase {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
        // Rejecting null here lets equals, hashCode and toString call the intent's methods without
        // checks.
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        }
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ReviewInfoBase is cast to ReviewInfo, so another subclass would throw
        // ClassCastException instead of returning false.
        if (obj instanceof ReviewInfoBase) {
            ReviewInfoBase reviewInfoBase = (ReviewInfoBase) obj;
            PendingIntent pendingIntent = ((ReviewInfo) reviewInfoBase).pendingIntent;
            if (this.pendingIntent.equals(pendingIntent)) {
                if (this.isNoOp == ((ReviewInfo) reviewInfoBase).isNoOp) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The flag adds 1231 when isNoOp is true and 1237 when it is false, the same values
        // Boolean.hashCode uses.
        return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (true != this.isNoOp ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        String obj = this.pendingIntent.toString();
        // Yields text like "ReviewInfo{pendingIntent=…, isNoOp=true}".
        return AppLog.concat("ReviewInfo{pendingIntent=", obj, ", isNoOp=").append(this.isNoOp).append("}").toString();
    }
}
