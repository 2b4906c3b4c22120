// Stand-in for a Playtime SDK (renamed) internal: an error report. Reports stay on the device (logged), nothing is sent.
package app.backend;

import java.util.HashMap;

import app.errors.Severity;

public class ErrorReport {
    private static boolean initialized;

    public final String category;
    public String message;
    public Severity severity = Severity.ERROR;
    public Throwable cause;
    public Throwable exception;
    public Throwable throwable;
    public final HashMap<String, Object> extras = new HashMap<>();
    public final HashMap<String, Object> params = new HashMap<>();
    public final HashMap<String, Object> contexts = new HashMap<>();

    public ErrorReport(String category) {
        this.category = category;
    }

    /** Called when the SDK's providers start; reports are accepted from then on. */
    public static synchronized void init() {
        initialized = true;
    }

    public static void initialize() {
        init();
    }

    public static void prepare() {
        init();
    }

    public void putInt(int value, String key) {
        extras.put(key, value);
    }

    public void putLong(String key, long value) {
        extras.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        extras.put(key, value);
    }

    public void addExtra(String key, boolean value) {
        putBoolean(key, value);
    }

    public void send() {
        Throwable error = throwable != null ? throwable : exception != null ? exception : cause;
        String text = "[" + category + "/" + severity + "] " + message + " extras=" + extras + " params=" + params
            + " contexts=" + contexts + (initialized ? "" : " (before init)");
        if (error != null) {
            Logger2.logWarningWithCause("PrivonorReport", text, error);
        } else {
            Logger2.logWarn("PrivonorReport", text);
        }
    }

    /** Clears the values so the report can be filled again. */
    public void reset() {
        message = null;
        cause = null;
        exception = null;
        throwable = null;
        extras.clear();
        params.clear();
        contexts.clear();
    }

    public void flush() {
        reset();
    }
}
