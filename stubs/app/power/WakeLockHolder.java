// Stand-in for Play services' counted WakeLock wrapper (renamed).
package app.power;

import android.content.Context;
import android.os.PowerManager;

public final class WakeLockHolder {
    public final Object lock = new Object();
    public final String tag;
    public int heldCount;
    private final PowerManager.WakeLock wakeLock;

    public WakeLockHolder(Context context, String tag) {
        this.tag = tag;
        this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        this.wakeLock.setReferenceCounted(false);
    }

    public boolean isHeld() {
        synchronized (lock) {
            return heldCount > 0;
        }
    }

    public void release() {
        releaseInternal();
    }

    /** Drops one hold; the system lock goes with the last one. */
    public void releaseInternal() {
        synchronized (lock) {
            if (heldCount > 0) {
                heldCount--;
            }
            if (heldCount == 0 && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
