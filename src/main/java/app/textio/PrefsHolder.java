package app.textio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.backend.UsageCollector;
import app.dispatch.EventBuilder;
import app.image2.BitmapResource;
import app.privevo.ui.PreferencesStore;
import app.provider.ConfigValues;
import io.privonor.sdk.internal.PrivonorActivity;
import pools.BitmapPool2;
import resource.ResourceHolder;

import java.util.Locale;

/**
 * Shared statics of the embedded Playtime catalogue and its image loading: the offerwall
 * preferences, the usage collector, offline events, reward toasts and drawable-to-bitmap helpers.
 */
public final class PrefsHolder {
    /** The preferences the MyChips offerwall reads its user id from. */
    public static PreferencesStore instance;
    private static UsageCollector collector;

    public static synchronized UsageCollector getInstance() {
        if (collector == null) {
            collector = new UsageCollector(1);
        }
        return collector;
    }

    /** Keeps an app event that could not be sent while offline; it goes out with the next usage upload. */
    public static void saveEvent(Context context, String packageName, EventBuilder event) {
        ConfigValues values = new ConfigValues(0);
        values.putStringValue("pending_event_" + packageName, String.valueOf(event.referrer));
        values.apply(context);
    }

    public static void showRewardToast(PrivonorActivity activity, long amount, String currency, String text) {
        Toast.makeText(activity, String.format(Locale.US, "+%d %s %s", amount, currency, text), Toast.LENGTH_LONG).show();
    }

    public static Bitmap getAppIcon(Context context, String packageName) {
        try {
            return toBitmap(context.getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawToBitmap(drawable, bitmap);
        return bitmap;
    }

    private static void drawToBitmap(Drawable drawable, Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
    }

    /** A drawable as a bitmap resource of the requested size (the drawable's own size when unset). */
    public static ResourceHolder convert(BitmapPool2 pool, Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), null);
        }
        int w = width == Integer.MIN_VALUE ? drawable.getIntrinsicWidth() : width;
        int h = height == Integer.MIN_VALUE ? drawable.getIntrinsicHeight() : height;
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        drawToBitmap(drawable, bitmap);
        return BitmapResource.obtain(bitmap, pool);
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
