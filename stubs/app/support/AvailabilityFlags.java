// Stand-in for a Play services availability flag holder (renamed).
package app.support;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AvailabilityFlags {
    public static final AtomicBoolean flag = new AtomicBoolean();
}
