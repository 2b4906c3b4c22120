/*
 * Abstract base whose single owner field serves a different role in each subclass. It holds a
 * directionality estimator for isRtl, a queue of at most 20 CacheKey objects for obtain and
 * recycle, a log tag for setUserAgent, an ObroroApi for createRequest and a HomeFragment for
 * showError. Each role's methods cast owner to the type they need. The hooks isRtlDefault, create,
 * showError(String) and handleResponse throw AbstractMethodError unless a subclass overrides them.
 * Static helpers build a readable device name and show an information dialog.
 */
package app.base;

import net.RequestError;

import pool.CacheKey;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.g0_2;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

import app.chat.ObroroApi;
import app.chat.BasicChatSource;
import app.chat.ChatCommand;
import app.chat.ChatMessage;
import app.chat.ChatSource;

import app.api.ServerApi;
import app.dispatch.AlertBuilder;
import app.privevo.ui.DismissClickListener;
import app.privevo.ui.Utils;
import app.util.BitmapUtils;
import app.util.CharTable;
import androidx.appcompat.view.ContextThemeWrapper;

import obroro.api.ObroroManager;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.net.ssl.HttpsURLConnection;

public abstract class TextUtilsCompat implements ChatCommand {
    public Object owner;

    public TextUtilsCompat(Object target) {
        this.owner = target;
    }

    /**
     * Mode 3 leaves owner null. Mode 4 makes an empty ArrayDeque sized for the 20 entries recycle
     * keeps. Any other mode sets owner from d_2.M applied to the subclass's simple name.
     */
    public TextUtilsCompat(int mode) {
        if (mode != 3) {
            if (mode != 4) {
                this.owner = com.bumptech.glide.d_2.M(getClass().getSimpleName());
                return;
            }
            char[] chars = CharTable.chars;
            this.owner = new ArrayDeque<>(20);
        }
    }

    // Only the subclasses that play this role override it; the others never call it.
    public boolean isRtlDefault() {
        throw new AbstractMethodError();
    }

    public final boolean isRtl(CharSequence text, int length) {
        // Throws IllegalArgumentException for null text, a negative length, or a length past the
        // end of the text.
        if (text != null && length >= 0 && text.length() - length >= 0) {
            DirectionalityEstimator estimator = (DirectionalityEstimator) this.owner;
            if (estimator == null) {
                return this.isRtlDefault();
            } else {
                length = estimator.estimate(text, length);
                // An estimate of 0 returns true and 1 returns false; any other value, like a null
                // estimator, defers to isRtlDefault.
                return length != 0 ? (length != 1 ? this.isRtlDefault() : false) : true;
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Null or empty input comes back unchanged. flag starts true and is set again by each
     * whitespace, so only the first letter at the start or after whitespace is upper-cased. In
     * "x-ray" only the x changes, since the hyphen is not whitespace.
     */
    public static String toTitleCase(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        } else {
            char[] charArray = s.toCharArray();
            String title = "";
            boolean flag = true;

            for (char c : charArray) {
                if (flag && Character.isLetter(c)) {
                    title = Utils.newBuilderWith(title).append(Character.toUpperCase(c)).toString();
                    flag = false;
                } else {
                    if (Character.isWhitespace(c)) {
                        // We found a white space. Set to "capitalize the next letter"
                        flag = true;
                    }
                    title = title + c;
                }
            }
            return title;
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // When the model already begins with the manufacturer name, the model alone is used so the
        // name is not repeated.
        if (model.startsWith(manufacturer)) {
            return toTitleCase(model);
        } else {
            if (manufacturer.equalsIgnoreCase("HTC")) { // make sure "HTC" is fully capitalized
                return "HTC ".concat(model);
            }
            return toTitleCase(manufacturer) + " " + model;
        }
    }

    public static void showInfoDialog(g0_2 activity, String info) {
        // The dialog uses R.style.CustomAlertDialog, can be cancelled, and also closes on a touch
        // outside it.
        ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.CustomAlertDialog);
        AlertBuilder builder = new AlertBuilder(context);
        builder.setTitle("Information");
        builder.setMessage(info);
        builder.setCancelable();
        builder.setPositiveButton("OK", new DismissClickListener(15));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public final void recycle(CacheKey key) {
        Object owner = this.owner;
        // At most 20 keys are kept; a key recycled while the queue is full is simply not stored.
        if (((Queue) owner).size() < 20) {
            ((Queue) owner).offer(key);
        }
    }

    public final void setUserAgent(Context context, HttpsURLConnection connection) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A failed package lookup is swallowed, and the label falls back to "Unknown".
        String appName = (String) (info != null ? pm.getApplicationLabel(info) : "Unknown");
        // A different platform tag is sent while ObroroManager.initialized is set.
        if (ObroroManager.initialized) {
            connection.setRequestProperty("User-Agent", String.format("%s Obroro-SDK (Android-UNITY/%s)", appName, getDeviceName()));
        } else {
            connection.setRequestProperty("User-Agent", String.format("%s Obroro-SDK (Android/%s)", appName, getDeviceName()));
        }
        // owner serves as the log tag here, so in this role it must be a String.
        Log.d((String) this.owner, "User-Agent: " + connection.getRequestProperty("User-Agent"));
    }

    @Override
    public final ChatSource createRequest(ChatMessage message) {
        // The message is ignored; the request wraps owner, cast to ObroroApi, with mode 2.
        return new BasicChatSource((ObroroApi) (owner), 2);
    }

    /**
     * Returns a cache object, or creates one if it is not available in the cache.
     */
    public final CacheKey obtain() {
        // poll returns null on an empty queue, and then a fresh key comes from create, which
        // subclasses in this role must override.
        CacheKey key = (CacheKey) ((Queue) owner).poll();
        return key == null ? create() : key;
    }

    // Only the subclasses that play this role override it; the others never call it.
    public CacheKey create() {
        throw new AbstractMethodError();
    }

    // Only the subclasses that play this role (server replies) override it; the others never call it.
    public void showError(String error) {
        throw new AbstractMethodError();
    }

    // Only the subclasses that play this role (server replies) override it; the others never call it.
    public void handleResponse(org.json.JSONObject response) throws org.json.JSONException {
        throw new AbstractMethodError();
    }

    public final void showError(RequestError error) {
        HomeFragment fragment = (HomeFragment) this.owner;
        // Does nothing if the fragment is null or not visible. Otherwise it reports the message to
        // the server, then shows a described error in the fragment's message layout.
        if (fragment != null && fragment.isVisible()) {
            new ServerApi(2);
            ServerApi.sendErrorReport(error.getMessage());
            fragment.showMessageLayout(BitmapUtils.describeError(fragment.getActivity(), error));
        }
    }
}
