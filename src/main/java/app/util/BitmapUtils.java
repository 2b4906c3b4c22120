package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.dorvefen.privevo.R;
import com.google.firebase.messaging.FirebaseMessaging;

import app.network.TimeoutError;
import net.ErrorResponse;
import net.RequestError;
import requests.BaseRequest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/** Device facts sent with login and offers, reply decoding, error texts and number formats. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    // ---- device facts

    /** The screen's size class (Configuration.screenLayout): 1 small, 2 normal, 3 large, 4 xlarge. */
    public static int getScreenSize(Context context) {
        return context.getResources().getConfiguration().screenLayout & 0x0F;
    }

    /** The screen in pixels, "widthxheight@dpi". */
    public static String getScreenCode(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi;
    }

    /** The hex SHA-256 of a device id (a null id hashes as empty). */
    public static String hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An id made only from build facts, so it stays the same across reinstalls of the app. */
    public static String getPsid() {
        String facts = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(facts.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.SDK_INT;
    }

    public static String getUpVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isVpnActive(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager == null ? null : manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (SecurityException e) {
            return false;
        }
    }

    // ---- push topic

    /** Notifications on: the "all" topic is subscribed. */
    public static void scheduleReminders(int rid) {
        FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new app.callback.CallbackRouter(11));
    }

    public static void cancelReminders() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("all").addOnCompleteListener(new app.callback.CallbackRouter(12));
    }

    // ---- replies

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static String getCharset(Map<String, String> headers) {
        return BaseRequest.charsetOf(headers);
    }

    /** An HTTP date (RFC 1123) in ms, 0 when it cannot be read. */
    public static long parseDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Text for the user about a failed request. */
    public static String describeError(Context context, RequestError error) {
        if (error instanceof TimeoutError) {
            return "The server did not answer in time. Please try again.";
        }
        if (error instanceof ErrorResponse) {
            return "No connection to the server. Please check your internet connection.";
        }
        if (error == null || error.getMessage() == null) {
            return "Something went wrong. Please try again later.";
        }
        return "Error: " + error.getMessage();
    }

    // ---- display

    public static Bitmap getErrorBitmap(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_baseline_question_mark_24, context.getTheme());
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Grouped, with at most two decimals: 1234.5 is "1,234.5". */
    public static String formatAmount(double amount) {
        return new DecimalFormat("#,##0.##").format(amount);
    }

    public static String formatAmount(String unit, double amount) {
        return formatAmount(amount) + " " + unit;
    }

    /** Seconds as h:mm:ss (or m:ss under an hour). */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    /** A wallet address with its first and last characters in the coin's accent colour. */
    public static CharSequence formatAddress(int coinId, String address, String accentColor) {
        SpannableString text = new SpannableString(address);
        int color = Color.parseColor("#" + accentColor);
        int head = Math.min(address.length(), address.indexOf('_') + 1 + 8);
        int tail = Math.max(head, address.length() - 8);
        text.setSpan(new ForegroundColorSpan(color), 0, head, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(color), tail, address.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
