package app.backend;

import java.util.concurrent.TimeUnit;

/**
 * Settings of the SDK's task executor: keep-alive times are in DEFAULT units.
 */
public final class ExecutorSettings {
    public static final TimeUnit DEFAULT = TimeUnit.MILLISECONDS;
}
