package app.backend;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.errors.ErrorListener;

import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Privonor SDK Logger is a custom SDK logger to debug the SDK internal behaviour.
 */
public abstract class Logger2 {

    /**
     * The current log file.
     */
    public static File logFile;

    /**
     * Only logError and logErrorWithCause notify this listener; warning, info and debug lines
     * reach the file only.
     */
    public static final AtomicReference<ErrorListener> listener = new AtomicReference<>();

    /** The host app's SentryDataProvider for the catalog page's reports; unset, the fallback is used. */
    public static final AtomicReference<Object> sentryDataProviderRef = new AtomicReference<>();

    /**
     * Logs a message with the tag "Privonor" on the info level.
     *
     * @param msg Message to log.
     */
    public static void logMessage(@NonNull String msg) {
        final String tag = "Privonor";
        write("p", tag, msg, null);
        // Only logMessage also goes to logcat, and only when the "Privonor" tag is loggable at INFO.
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, msg);
        }
    }

    /**
     * Logs a message on the debug level.
     *
     * @param tag Tag to use.
     * @param msg Message to log.
     */
    public static void logDebug(@NonNull String tag, @NonNull String msg) {
        write("d", tag, msg, null);
    }

    /**
     * Appends one line "timestamp - level/tag: msg - error" to logFile. The ": msg" and " - error"
     * parts appear only when non-null.
     */
    public static void write(
            @NonNull String level, @NonNull String tag, @Nullable String msg,
            @Nullable Throwable error) {

        // Logging does nothing until logFile is set; earlier lines are not buffered.
        if (logFile == null) {
            return;
        }

        final String writeString;
        try {
            StringBuilder sb = new StringBuilder();

            // A new formatter per call, since SimpleDateFormat must not be shared between threads.
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS");
            String timestamp = df.format(new Date());
            sb.append(timestamp);
            sb.append(" - ");
            sb.append(level);
            sb.append("/");
            sb.append(tag);

            if (msg != null) {
                sb.append(": ");
                sb.append(msg);
            }

            if (error != null) {
                sb.append(" - ");
                sb.append(error.toString());
            }

            sb.append('\n');
            writeString = sb.toString();

        } catch (Exception e) {
            // A formatting failure drops the line; logging never throws to the caller.
            return;
        }

        if (writeString == null) {
            return;
        }

        // The class lock serialises appends from different threads so lines do not interleave. The
        // file is opened in append mode and closed on every call.
        synchronized (Logger2.class) {
            FileWriter writer = null;
            try {
                writer = new FileWriter(logFile, true);
                writer.write(writeString);
            } catch (Exception ignored) {
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Logs a warning.
     *
     * @param tag      Tag to use.
     * @param throwable A warning exception.
     */
    public static void logWarning(@NonNull String tag, @NonNull Throwable throwable) {
        write("w", tag, null, throwable);
    }

    /**
     * Logs an error.
     *
     * @param tag Tag to use.
     * @param msg Message to log.
     */
    public static void logError(@NonNull String tag, @NonNull String msg) {
        write("e", tag, msg, null);

        ErrorListener listener = Logger2.listener.get();
        if (listener != null) {
            listener.onLogError(tag, msg);
        }
    }

    public static void logErrorWithCause(
            @NonNull String tag, @NonNull String msg, @NonNull Throwable throwable) {
        write("e", tag, msg, throwable);

        ErrorListener listener = Logger2.listener.get();
        if (listener != null) {
            listener.onLogErrorWithCause(tag, msg, throwable);
        }
    }

    public static void logInfo(@NonNull String tag, @NonNull String msg) {
        write("i", tag, msg, null);
    }

    public static void logWarningWithCause(
            @NonNull String tag, @NonNull String msg, @NonNull Throwable throwable) {
        write("w", tag, msg, throwable);
    }

    public static void logVerbose(@NonNull String tag, @NonNull String msg) {
        write("v", tag, msg, null);
    }

    public static void logWarn(@NonNull String tag, @NonNull String msg) {
        write("w", tag, msg, null);
    }
}
