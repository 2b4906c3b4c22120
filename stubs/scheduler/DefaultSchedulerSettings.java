// Stand-in for the renamed event-scheduler clock provider (a wall clock or an uptime clock).
package scheduler;

import android.os.SystemClock;

import app.executor.InstanceProvider;
import app.pool.ThreadPoolHolder;

public final class DefaultSchedulerSettings implements InstanceProvider, ThreadPoolHolder {
    private final boolean uptime;

    public DefaultSchedulerSettings(boolean uptime) {
        this.uptime = uptime;
    }

    /** The clock itself. */
    @Override
    public Object get() {
        return this;
    }

    /** Wall-clock milliseconds, or milliseconds since boot for the uptime clock. */
    public long currentTime() {
        return uptime ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }
}
