/*
 * Holds a key, a time in milliseconds and an enabled flag, all set once by the constructor and
 * never changed afterwards.
 */
package app.backend;

import androidx.annotation.NonNull;

import app.textio.BaseModel;

/**
 * Represents an event in the SDK.
 */
public final class EventRecord extends BaseModel {
    public final String key;
    public final long timeMillis;
    public final boolean enabled;

    public EventRecord(@NonNull String key, long timeMillis, boolean enabled) {
        this.key = key;
        this.timeMillis = timeMillis;
        this.enabled = enabled;
    }
}
