package logging;

import android.util.Log;

import app.api.ServerApi;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Outlined helpers. The int first argument is the report channel: 1 is the debug log (tag and
 * message, ServerApi.sendDebugLog), 2 the error report (message only, ServerApi.sendErrorReport).
 * The builder methods return a StringBuilder holding the start of such a message.
 */
public final class AppLog {
    private AppLog() {
    }

    // ---- reports to the server

    public static void log(int channel, String message) {
        ServerApi.sendErrorReport(message);
    }

    public static void log(int channel, String tag, String message) {
        ServerApi.sendDebugLog(tag, message);
    }

    public static void e(int channel, String message) {
        log(channel, message);
    }

    public static void logError(int channel, String message) {
        log(channel, message);
    }

    public static void write(int channel, String tag, String message) {
        log(channel, tag, message);
    }

    public static void logInfo(int channel, String tag, String message) {
        log(channel, tag, message);
    }

    // ---- local log

    public static void info(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logWithCode(String message, int code, String tag) {
        Log.d(tag, message + code);
    }

    // ---- message builders

    public static StringBuilder newBuilder(int channel, String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder begin(int channel, String start) {
        return newBuilder(channel, start);
    }

    public static StringBuilder builder(int channel, String start) {
        return newBuilder(channel, start);
    }

    public static StringBuilder buildMessage(int channel, String start) {
        return newBuilder(channel, start);
    }

    public static StringBuilder messageBuilder(int channel, String start) {
        return newBuilder(channel, start);
    }

    public static StringBuilder newLogBuilder(int channel, String start) {
        return newBuilder(channel, start);
    }

    public static StringBuilder logBuilder(int channel, String start) {
        return newBuilder(channel, start);
    }

    public static StringBuilder prefix(int channel, String start) {
        return newBuilder(channel, start);
    }

    public static StringBuilder start(int channel, String start) {
        return newBuilder(channel, start);
    }

    public static StringBuilder startMessage(int channel, String start) {
        return newBuilder(channel, start);
    }

    /** "[" + width + "x" + height + "], " style: text, number, text, number, text. */
    public static StringBuilder buildFormat(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    // ---- string joins

    public static String appendAll(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String join(StringBuilder sb, String a, String b, String c) {
        return appendAll(sb, a, b, c);
    }

    public static String concat(StringBuilder sb, String a, String b, String c) {
        return appendAll(sb, a, b, c);
    }

    public static String join(String text, int number) {
        return text + number;
    }

    public static String join(String a, int number, String b) {
        return a + number + b;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder concat(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    // ---- number and message formats

    /** A number with a DecimalFormat pattern such as "#,###". */
    public static String formatNumber(String pattern, long value) {
        return new DecimalFormat(pattern).format(value);
    }

    public static String format(String pattern, long value) {
        return formatNumber(pattern, value);
    }

    /** A String.format message with US digits. */
    public static String formatMessage(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
