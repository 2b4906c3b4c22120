// Stand-in for AndroidX NotificationCompat.BigTextStyle (renamed into an app package under this name).
package compat;

public final class StringUtils {
    public CharSequence bigText;
}
