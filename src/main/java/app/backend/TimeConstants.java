/*
 * Holds one shared constant that fixes milliseconds as the time unit.
 */
package app.backend;

import java.util.concurrent.TimeUnit;

public abstract class TimeConstants {

    public static final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
}
