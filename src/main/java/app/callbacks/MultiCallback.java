/*
 * Bundles many unrelated callback roles into one class: each instance holds an integer kind and a
 * single target object, and every interface method casts target to the type its role expects.
 * Constructors fix the pairing, such as a typeface cache map, a main-looper handler, a content
 * provider client, a window-insets helper or a fragment, and the kind-switched methods then pick
 * their branch by that number. Font code chains selectClosestFont, findBestInfo and the temp-file
 * loaders to turn a style into a Typeface. Network callbacks parse JSON replies or post results
 * through an executor, while UI callbacks forward menu, scroll, fling and inset events to the
 * views they wrap. Calling a method on an instance built for another role ends in a
 * ClassCastException, so each method must be paired with a matching constructor.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i3_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import app.dispatch.AlertBuilder;
import app.dispatch.DispatchCallback;
import app.dispatch.EventBuilder;
import app.dispatch.TaggedCallbackHandler;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.AppsFlyerTracker;
import app.privevo.ui.AuthSnackbarCallback;
import app.privevo.ui.CaptchaFragment;
import app.privevo.ui.CaptchaSolveTask;
import app.privevo.ui.ClaimAdFragment;
import app.privevo.ui.LifecycleEvent;
import app.privevo.ui.MultiTypeAdapter;
import app.privevo.ui.NamedValue;
import app.privevo.ui.WithdrawalInfo;
import app.ui.color.FontFamily;
import app.ui.color.FontFile;
import app.ui.navigation.ContentInfoListener;
import app.ui.navigation.DismissListener;
import app.ui.navigation.MenuItemClickListener;
import app.ui.navigation.Preferences;
import app.ui.navigation.ScrollListener;
import app.ui.navigation.ViewActionListener;
import app.ui.navigation.ViewCompat;
import app.ui.navigation.WindowInsetsCompatApi30;
import app.ui.navigation.WindowInsetsCompatBase;
import app.api.ServerApi;
import app.api.LoginListener;

import obroro.ui.handlers.OfferClickListener;

import com.adscendmedia.sdk.ui.OfferView;
import com.adscendmedia.sdk.ui.RewardedVideoPlayActivity;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.dorvefen.privevo.ChangeAddressActivity0;
import com.dorvefen.privevo.DialogActivity2;
import com.dorvefen.privevo.FaqFragment;
import com.dorvefen.privevo.R;

import app.survey2.NoOpDialogListener;
import app.survey2.SupportFormClickListener;
import app.survey2.SupportFragment;
import app.survey2.SupportFragment2;
import app.survey2.SurveyListFragment;

import client.ClientCloseable;
import completion.SurveyCallback;
import compat.EditTextDelegate;
import coordinator.ChildLayoutParams;
import accessibility.LongClickListener;
import logging.AppLog;
import net.HandlerPoster;
import net.ParsedResponse;
import net.RequestError;
import offers.OffersCallback;
import os.HandlerApi28;
import pager.PagerHolder;
import listeners.ApiCallback;
import listeners.ErrorCallback;
import network.ImageLoader;
import postback.PostbackRunnable;
import provider.FontInfo;
import provider.PendingResultHolder;
import provider.ProviderResultListener;
import requests.BaseRequest;
import typeface.FontSelector;
import typeface.TypefaceCompatHelper;
import util.FontFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object implements every listener interface at once, so the same instance can be handed to a
 * font selector, a menu host, a scroll view or a network request; only the methods matching its
 * kind and target type can run without a cast failure.
 */
public class MultiCallback implements MenuCallback, androidx.appcompat.widget.r_2, ContentInfoListener, FontSelector,
        ProviderResultListener, ScrollListener,
        ViewActionListener, ClientCloseable, LongClickListener, ErrorCallback, ApiCallback,
        OffersCallback, AppsFlyerRequestListener, LoginListener, SurveyCallback {
    // Selects which of the merged callback roles this instance plays.
    public final int kind;
    /**
     * Holds the role-specific collaborator, and its runtime type depends on the constructor used:
     * a ConcurrentHashMap, Handler, HandlerPoster, ContentProviderClient, ContentInfo,
     * FragmentManager, a window-insets helper, or whatever object the (Object, int) constructor is
     * given.
     */
    public Object target;

    /**
     * Kind 26 wraps a DialogActivity2; no method in this class switches on 26, so such an instance
     * only reaches methods that cast target directly or fall into a default branch.
     */
    public MultiCallback(DialogActivity2 target) {
        this.kind = 26;
        this.target = target;
    }

    /**
     * Linear scan that returns the font whose weight and italic flag best match the style, or null
     * when fonts is empty. The score is twice the weight gap plus one for an italic mismatch, so
     * any weight difference outweighs italics. Example: style 3 gives target 700 italic; a 400
     * italic font scores 600, a 700 upright font scores 1, so the upright bold one wins.
     */
    public static Object selectClosestFont(Object[] fonts, int style, FontSelector fontSelector) {
        // Bit 1 of style requests bold (weight 700) and bit 2 requests italic, matching the
        // Typeface.BOLD and Typeface.ITALIC flags; without bit 1 the target weight is the regular
        // 400.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object font : fonts) {
            int score = (Math.abs(fontSelector.getWeight(font) - targetWeight) * 2) + (fontSelector.isItalic(font) == italic ? 0 : 1);
            // The strict comparison keeps the earlier font on a tie, so array order breaks ties;
            // the null check lets the first font be accepted whatever its score.
            if (best == null || bestScore > score) {
                bestScore = score;
                best = font;
            }
        }
        return best;
    }

    @Override
    public boolean isItalic(Object font) {
        // Assumes the selector is only used on FontInfo arrays, as findBestInfo does; any other
        // element type fails the cast.
        return ((FontInfo) font).italic;
    }

    @Override
    public final void onReceiveResult(int code, Object data) {
        LifecycleEvent.instance.onReceiveResult(code, data);
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    // Kind 15 holds an async handler on the main looper; every other kind keeps a typeface cache.
    public MultiCallback(int kind) {
        this.kind = kind;
        // Any kind other than 15 gets a thread-safe map, which createFromFontFamily fills with
        // font families keyed by native typeface pointer.
        if (kind != 15) {
            this.target = new ConcurrentHashMap<>();
            return;
        }
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // From API 28 the platform offers an async-handler factory; earlier releases hide the
        // three-argument constructor, so it is reached by reflection with async set to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handler = HandlerApi28.createAsync(mainLooper);
        } else {
            try {
                handler = Handler.class
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                        .newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else if (cause instanceof Error) {
                    throw (Error) cause;
                } else {
                    throw new RuntimeException(cause);
                }
            }
        }
        this.target = handler;
    }

    /**
     * Kind 22 wraps the handler in a HandlerPoster, which postError and postResponse use as their
     * Executor, so results run on that handler's thread.
     */
    public MultiCallback(Handler handler) {
        this.kind = 22;
        this.target = new HandlerPoster(handler);
    }

    /**
     * Picks the closest file in the family, loads it through the shared TypefaceCompatHelper
     * implementation, caches the result by resource, file name and style, and then remembers the
     * family under the typeface's native pointer. Returns null when the family has no files; the
     * target must be the ConcurrentHashMap set up by a non-15 kind.
     */
    public Typeface createFromFontFamily(Context context, FontFamily fontFamily, Resources resources, int style) {
        // The selector is a TaggedCallbackHandler wrapping this instance with tag 9, which
        // supplies the weight and italic lookups for FontFile entries.
        TaggedCallbackHandler fontSelector = new TaggedCallbackHandler(this, 9);
        FontFile fontFile = (FontFile) selectClosestFont(fontFamily.files, style, fontSelector);
        if (fontFile == null) {
            return null;
        }
        Typeface typeface = TypefaceCompatHelper.impl.loadTypefaceFromFile(context, resources, fontFile.resourceId, fontFile.fileName, style);
        if (typeface != null) {
            // Only a loaded typeface is cached; a failed load leaves the cache untouched so a
            // later call can retry.
            TypefaceCompatHelper.fontCache.put(TypefaceCompatHelper.createCacheKey(resources, fontFile.resourceId, fontFile.fileName, 0, style), typeface);
        }
        long nativeInstance = 0;
        if (typeface != null) {
            // The platform Typeface keeps its native pointer in a private native_instance field,
            // read here by reflection; if the field is missing or blocked, the error is logged and
            // the pointer stays 0.
            try {
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (IllegalAccessException | NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        // A zero pointer means the load or the reflection failed, so nothing is mapped rather than
        // storing every such family under key 0.
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.target).put(nativeInstance, fontFamily);
        }
        return typeface;
    }

    /**
     * Copies a font resource into a temporary file and builds a Typeface from that path; returns
     * null when no temp file can be made, the copy fails, or Typeface creation throws. The path
     * argument is not used.
     */
    public Typeface loadTypefaceFromFile(Context context, Resources resources, int resourceId, String path, int style) {
        File tempFile = FontFileUtils.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FontFileUtils.writeResourceToFile(tempFile, resources, resourceId)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temp file is deleted on every exit path, success included, so it lives only for
            // the span of this call.
            tempFile.delete();
        }
    }

    @Override
    public int getWeight(Object font) {
        return ((FontInfo) font).weight;
    }

    public FontInfo findBestInfo(int style, FontInfo[] fontInfoArray) {
        // A fresh MultiCallback of kind 6 around this instance serves as the selector, and its
        // getWeight and isItalic read the FontInfo weight and italic fields.
        return (FontInfo) selectClosestFont(fontInfoArray, style, new MultiCallback(this, 6));
    }

    /**
     * Opens the best-matching font's content URI through the ContentResolver and delegates to
     * createFromInputStream; an empty array or an IOException while opening yields null.
     */
    public Typeface createFromFontInfo(Context context, FontInfo[] fontInfoArray, int style) {
        InputStream inputStream = null;
        if (fontInfoArray.length < 1) {
            return null;
        }
        FontInfo fontInfo = findBestInfo(style, fontInfoArray);
        try {
            inputStream = context.getContentResolver().openInputStream(fontInfo.uri);
            return createFromInputStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed in every case, including when opening it threw and it is still
            // null.
            FontFileUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Same temp-file pattern as loadTypefaceFromFile but fed from a stream; the caller keeps
     * ownership of the stream and closes it.
     */
    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        File tempFile = FontFileUtils.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FontFileUtils.writeStreamToFile(inputStream, tempFile)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Kind 12 chooses between two emoji helper implementations depending on whether the device
     * runs API 28 or later.
     */
    public MultiCallback() {
        this.kind = 12;
        this.target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new androidx.emoji2.text.d_2() : new androidx.emoji2.text.c_2();
    }

    /**
     * General-purpose constructor used for the kind-switched callbacks, such as 17, 18, 19, 23,
     * 24, 25 and 28 in onFailure, onSuccess and onResponse; the caller must pass a target whose
     * type matches the branch for that kind.
     */
    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiCallback(Context context, Uri target) {
        this.kind = 8;
        // acquireUnstableContentProviderClient returns null when no provider serves the URI, so
        // target may be null here; query and close both check for that.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(target);
    }

    public MultiCallback(View view) {
        this.kind = 10;
        // From API 30 the insets helper works through the platform WindowInsetsController; older
        // releases get the base helper that drives the view directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.target = new WindowInsetsCompatApi30(view);
        } else {
            this.target = new WindowInsetsCompatBase(view);
        }
    }

    public MultiCallback(WindowInsetsController windowInsetsController) {
        this.kind = 10;
        Object controller = new WindowInsetsCompatApi30(windowInsetsController);
        this.target = controller;
    }

    public MultiCallback(ContentInfo contentInfo) {
        this.kind = 9;
        // Calling getClass dereferences contentInfo, so a null argument fails here with a
        // NullPointerException instead of in a later getter.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    public MultiCallback(androidx.biometric.r_2 target) {
        this.kind = 3;
        this.target = target;
    }

    /**
     * Kind 4 checks both arguments before touching them, keeps the activity's support
     * FragmentManager as target, and stores the executor and callback on the activity-scoped view
     * model fetched through EventBuilder, so they survive as long as that view model does.
     */
    public MultiCallback(FragmentActivity fragmentActivity, Executor executor, AuthSnackbarCallback authSnackbarCallback) {
        this.kind = 4;
        if (fragmentActivity != null) {
            if (executor != null) {
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                androidx.biometric.x_2 biometricViewModel = new EventBuilder((androidx.lifecycle.ViewModelStoreOwner) fragmentActivity).get(androidx.biometric.x_2.class);
                this.target = supportFragmentManager;
                if (biometricViewModel != null) {
                    biometricViewModel.d = executor;
                    biometricViewModel.e = authSnackbarCallback;
                    return;
                }
                return;
            }
            throw new IllegalArgumentException("Executor must not be null.");
        }
        throw new IllegalArgumentException("FragmentActivity must not be null.");
    }

    /**
     * Tags the request with a post-error marker, wraps the error in a ParsedResponse and delivers
     * it on the target executor, which for kind 22 posts to the wrapped handler.
     */
    public final void postError(BaseRequest request, RequestError requestError) {
        request.addMarker("post-error");
        ParsedResponse response = new ParsedResponse(requestError);
        ((Executor) this.target).execute(new PendingResultHolder(request, response, null, 8, 0));
    }

    @Override
    public final void onMenuChanged(MenuBuilder menuBuilder) {
        // Forwards the change only when the ActionMenuView has a listener in its G field;
        // otherwise the event is dropped.
        MenuCallback menuChangeListener = ((ActionMenuView) this.target).G;
        if (menuChangeListener != null) {
            menuChangeListener.onMenuChanged(menuBuilder);
        }
    }

    public final void postResponse(BaseRequest baseRequest, ParsedResponse response, androidx.appcompat.widget.KindTask responseCallback) {
        // The delivered flag is set under the request's lock so other threads reading it under the
        // same lock see it before the result is posted.
        synchronized (baseRequest.lock) {
            baseRequest.delivered = true;
        }
        baseRequest.addMarker("post-response");
        ((Executor) this.target).execute(new PendingResultHolder(baseRequest, response, responseCallback, 8, 0));
    }

    @Override
    public final float getScrollFactor() {
        // The factor is negated, turning the NestedScrollView's vertical scroll factor into the
        // sign this listener's caller expects.
        return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
    }

    @Override
    public final boolean scrollToPreviousPage(View view) {
        ViewPager2 viewPager = (ViewPager2) view;
        PagerHolder pagerHolder = (PagerHolder) this.target;
        // The target page is the current item minus one; on the first page this gives -1, which is
        // passed through to the pager as is.
        int previousItem = viewPager.getCurrentItem() - 1;
        ViewPager2 pager = pagerHolder.pager;
        // The move happens only when the pager's C flag is set, yet the method still reports true
        // either way.
        if (pager.C) {
            pager.b(previousItem, true);
        }
        return true;
    }

    @Override
    public final void close() {
        // Releases the provider client acquired by the (Context, Uri) constructor; with no
        // provider there is nothing to release. Query must not be called after this.
        Object client = this.target;
        if (client != null) {
            ((ContentProviderClient) client).release();
        }
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    /**
     * Builds a font request for the provider's authority and package, with the fixed query string
     * emojicompat-emoji-font. Every signing certificate of the package is converted to bytes and
     * placed in one list, and that list is wrapped as the single certificate set.
     */
    public final androidx.appcompat.widget.t_2 createFontRequest(ProviderInfo providerInfo, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        String authority = providerInfo.authority;
        String packageName = providerInfo.packageName;
        Signature[] signatures = ((EditTextDelegate) this.target).getPackageSignatures(packageManager, packageName);
        ArrayList certificates = new ArrayList<>();
        for (Signature signature : signatures) {
            certificates.add(signature.toByteArray());
        }
        List list = Collections.singletonList(certificates);
        return new androidx.appcompat.widget.t_2(authority, packageName, "emojicompat-emoji-font", list);
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final void onFailure2(final String message) {
        // Kind 24 only logs the message; kind 25 restores the main layout before showing the error
        // toast; every other kind ignores the failure.
        switch (this.kind) {
            case 24:
                AppLog.write(1, "CAPTCHA_FRAGMENT", message);
                return;
            case 25:
                ((ChangeAddressActivity0) this.target).showMainLayout();
                Toast.makeText((ChangeAddressActivity0) this.target, "Error: " + message, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFailure() {
        Log.d("ObroroMediaWrapper", "getCompletedSurveys onFailure()");
    }

    /**
     * Runs with the target being an OfferView: sets the loaded bitmap on its image view f and asks
     * for a new layout pass so the size change is applied.
     */
    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        ((OfferView) this.target).f.setImageBitmap(bitmap);
        ((OfferView) this.target).f.requestLayout();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final String toString() {
        // Only kind 9 wraps a ContentInfo, so only it gets the ContentInfoCompat label; all other
        // kinds use the default Object string.
        switch (this.kind) {
            case 9:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final void stopFling() {
        ((NestedScrollView) this.target).d.abortAnimation();
    }

    /**
     * Shows one toast per completed survey entry and removes each entry from its map while
     * iterating, so the caller's maps are empty afterwards. Then the fragment's survey list is
     * cleared, the adapter refreshed, and a new fetch started to refill it.
     */
    @Override
    public final void onOffersLoaded(ArrayList responseList) {
        for (Map rewards : (ArrayList<Map>) responseList) {
            Iterator iterator = rewards.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Toast.makeText(((SurveyListFragment) target).getContext(),
                        entry.getKey() + " has been completed with currency " + entry.getValue(), Toast.LENGTH_SHORT).show();
                iterator.remove();
            }
        }
        ((SurveyListFragment) target).surveys.clear();
        ((SurveyListFragment) target).adapter.notifyDataSetChanged();
        SurveyListFragment.fetchSurveys((SurveyListFragment) target);
    }

    @Override
    public final DismissListener onApplyWindowInsets(View view, DismissListener dismissListener) {
        boolean willNotDraw;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Work is done only when the insets differ from those last stored, so repeated identical
        // insets do not trigger another layout pass.
        if (!Objects.equals(coordinatorLayout.v, dismissListener)) {
            coordinatorLayout.v = dismissListener;
            boolean hasTopInset = dismissListener.getTopInset() > 0;
            coordinatorLayout.z = hasTopInset;
            // A layout with no top inset and no background has nothing to draw, so drawing is
            // skipped; a positive top inset or a background keeps onDraw active.
            if (!hasTopInset && coordinatorLayout.getBackground() == null) {
                willNotDraw = true;
            } else {
                willNotDraw = false;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            Preferences preferences = dismissListener.preferences;
            if (!preferences.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap viewCache = ViewCompat.viewFlags;
                    if (childAt.getFitsSystemWindows() && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && preferences.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return dismissListener;
    }

    @Override
    public final boolean fling(float velocity) {
        // A zero velocity starts no fling and returns false so the caller can handle the gesture
        // itself.
        if (velocity == 0.0f) {
            return false;
        }
        // Any fling still running is aborted first so the new velocity does not compete with the
        // old animation.
        stopFling();
        ((NestedScrollView) this.target).j((int) velocity);
        return true;
    }

    @Override
    public final void onMessageChannelReady() {
        LifecycleEvent.instance.refresh();
    }

    /**
     * Runs the provider query with the fixed selection query = ? filled from selectionArgs, and no
     * sort order or cancellation signal. Returns null when no provider client exists or the remote
     * call fails.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        Object client = this.target;
        if (client == null) {
            return null;
        }
        try {
            return ((ContentProviderClient) client).query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The ActionMenuView's L field holds the callback, which is assumed to be a MultiCallback
        // wrapping a Toolbar.
        androidx.appcompat.widget.r_2 menuCallback = ((ActionMenuView) this.target).L;
        boolean handled = false;
        if (menuCallback != null) {
            MultiCallback toolbarCallback = (MultiCallback) menuCallback;
            Iterator iterator = ((Toolbar) toolbarCallback.target).R.b.iterator();
            boolean providerHandled;
            while (true) {
                if (!iterator.hasNext()) {
                    providerHandled = false;
                    break;
                }
                // The toolbar's menu-item listeners are asked in order, and the first one that
                // returns true ends the search.
                if (((MenuItemClickListener) iterator.next()).onMenuItemClick(menuItem)) {
                    providerHandled = true;
                    break;
                }
            }
            boolean selected;
            if (providerHandled) {
                selected = true;
            } else {
                // When no listener handled the item, it goes to the toolbar's T listener, and
                // through its action bar to the window callback with feature id 0; without that
                // listener the item stays unhandled.
                i3_2 toolbarListener = ((Toolbar) toolbarCallback.target).T;
                selected = toolbarListener != null
                        ? ((DispatchCallback) toolbarListener).actionBar.windowCallback.onMenuItemSelected(0, menuItem)
                        : false;
            }
            if (selected) {
                handled = true;
            }
            return handled;
        }
        return handled;
    }

    @Override
    public final void onFailure(int code, String message) {
        // Kinds 17 and 18 handle postback failures, 19 a SupportFragment send failure, and every
        // other kind assumes a SupportFormClickListener target and shows a no-connection dialog.
        switch (this.kind) {
            case 17: {
                Log.d(((OfferClickListener) this.target).adapter.offersActivity.a, "postback onFailure()");
                return;
            }
            case 18: {
                Log.d(((RewardedVideoPlayActivity) this.target).a, "postback onFailure()");
                ((RewardedVideoPlayActivity) this.target).b("Post back fail");
                return;
            }
            case 19: {
                ((SupportFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                SupportFragment supportFragment = (SupportFragment) this.target;
                SupportFragment.showResultDialog(supportFragment, supportFragment.getString(R.string.failure));
                Log.d(((SupportFragment) this.target).tag, "Message sending failed: onFailure()");
                return;
            }
            default: {
                SupportFormClickListener supportFormClickListener = (SupportFormClickListener) this.target;
                int initialSubject = SupportFragment2.initialSubject;
                AlertBuilder builder = new AlertBuilder(supportFormClickListener.fragment.getActivity());
                builder.setTitle(R.string.check_internet);
                builder.setMessage(R.string.no_connection);
                builder.setPositiveButton(R.string.ok, new NoOpDialogListener(1));
                Dialog dialog = builder.create();
                // The dialog is shown only while the host activity is not finishing, since showing
                // a dialog on a finishing activity can fail.
                if (!supportFormClickListener.fragment.getActivity().isFinishing()) {
                    dialog.show();
                }
                Log.d(((SupportFormClickListener) this.target).fragment.tag, "Message sending failed: onFailure()");
                return;
            }
        }
    }

    @Override
    public final void onSuccess(int code, Object result) {
        switch (this.kind) {
            case 17: {
                Log.d(((OfferClickListener) this.target).adapter.offersActivity.a, "postback onSuccess()");
                ((OfferClickListener) this.target).adapter.offersActivity.setResult(-1);
                return;
            }
            case 18: {
                Log.d(((RewardedVideoPlayActivity) this.target).a, "postback onSuccess()");
                ((RewardedVideoPlayActivity) this.target).setResult(-1);
                // A non-null result is treated as an image URL: a background thread loads it and
                // posts back to the main looper, delivering to a TaggedCallbackHandler with tag 24
                // wrapped around this instance. A null result is reported as a lead-generation
                // failure.
                if (result != null) {
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    String url = result.toString();
                    TaggedCallbackHandler callbackHandler = new TaggedCallbackHandler(this, 24);
                    imageLoader.getClass();
                    Handler handler = new Handler(Looper.getMainLooper());
                    new Thread(new PostbackRunnable(imageLoader, url, handler, callbackHandler, 2)).start();
                    return;
                }
                Log.d(((RewardedVideoPlayActivity) this.target).a, "lead generation onFailure()");
                ((RewardedVideoPlayActivity) this.target).b("Lead generation fail");
                return;
            }
            case 19: {
                // Only HTTP 201 Created counts as success for the support form; any other code
                // leaves the progress bar and dialog untouched.
                if (code == 201) {
                    ((SupportFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                    SupportFragment supportFragment = (SupportFragment) this.target;
                    SupportFragment.showResultDialog(supportFragment, supportFragment.getString(R.string.success));
                    return;
                }
                return;
            }
            default: {
                // On HTTP 201 the confirmation dialog is shown, then every form field is reset:
                // the text inputs are emptied, the date button gets its default label and black
                // text, the radio group is unchecked and the subject spinner returns to its first
                // entry.
                if (code == 201) {
                    SupportFormClickListener supportFormClickListener = (SupportFormClickListener) this.target;
                    int initialSubject = SupportFragment2.initialSubject;
                    AlertBuilder builder = new AlertBuilder(supportFormClickListener.fragment.getActivity());
                    builder.setTitle(R.string.your_inquiry);
                    builder.setMessage(R.string.msg_sent);
                    builder.setPositiveButton(R.string.ok, new NoOpDialogListener(0));
                    Dialog dialog = builder.create();
                    if (!supportFormClickListener.fragment.getActivity().isFinishing()) {
                        dialog.show();
                    }
                    SupportFragment2 supportFragment = supportFormClickListener.fragment;
                    supportFragment.emailInput.setText("");
                    supportFragment.messageInput.setText("");
                    supportFragment.offerNameInput.setText("");
                    supportFragment.nameInput.setText("");
                    supportFragment.offerDateButton.setText(supportFragment.getResources().getString(R.string.date_completed));
                    supportFragment.offerDateButton.setTextColor(supportFragment.getResources().getColor(android.R.color.black));
                    ((RadioGroup) supportFragment.getView().findViewById(R.id.fragment_support_radiogroup)).clearCheck();
                    supportFragment.subjectSpinner.setSelection(0);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess() {
        // Kind 23 only records that tracking has started; kind 28 reaches the ClaimAdFragment
        // through the dialog builder's host, while other kinds expect the fragment itself as
        // target. Both fragment cases show the ad and main layouts and hide the progress view.
        switch (this.kind) {
            case 23:
                ((AppsFlyerTracker) this.target).started = true;
                return;
            case 28:
                ((ClaimAdFragment) ((AlertDialogBuilder) this.target).host).adLayout.setVisibility(View.VISIBLE);
                ((ClaimAdFragment) ((AlertDialogBuilder) this.target).host).mainLayout.setVisibility(View.VISIBLE);
                ((ClaimAdFragment) ((AlertDialogBuilder) this.target).host).progressView.setVisibility(View.GONE);
                return;
            default:
                ((ClaimAdFragment) this.target).adLayout.setVisibility(View.VISIBLE);
                ((ClaimAdFragment) this.target).mainLayout.setVisibility(View.VISIBLE);
                ((ClaimAdFragment) this.target).progressView.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final void onError(int code, String description) {
        // Failures from the attribution SDK are not shown to the user, only sent to the server as
        // a debug log with their code and description.
        new ServerApi(1);
        ServerApi.sendDebugLog("APPSFLYER", "Error code: " + code + " description: " + description);
    }

    @Override
    public final void onError2(RequestError requestError) {
        // Only kind 25 reacts: it reports the error to the server, restores the main layout and
        // tells the user to retry; other kinds ignore it.
        switch (this.kind) {
            case 25:
                new ServerApi(2);
                ServerApi.sendErrorReport(requestError.getMessage());
                ((ChangeAddressActivity0) this.target).showMainLayout();
                Toast.makeText((ChangeAddressActivity0) this.target, "No response from server, please try again later", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        switch (this.kind) {
            case 24:
                // Replies that arrive after the captcha fragment is hidden are dropped, so no
                // solve task runs for a screen the user has left.
                if (((CaptchaFragment) this.target).isVisible()) {
                    try {
                        // Only answer code 48 leads to a captcha; other codes are ignored
                        // silently, and a missing field is reported to the server as a debug log.
                        if (jsonObject.getInt("answer") == 48) {
                            String captchaId = jsonObject.getString("captchaId");
                            String data = jsonObject.getString("data");
                            String equation = jsonObject.getString("equation");
                            int type = jsonObject.getInt("type");
                            Activity activity = ((CaptchaFragment) this.target).getActivity();
                            // A fragment detached from its activity has nowhere to run the task,
                            // so the reply is discarded; otherwise CaptchaSolveTask runs on the UI
                            // thread with the parsed captcha fields.
                            if (activity != null) {
                                CaptchaSolveTask task = new CaptchaSolveTask(this, captchaId, data, equation, type);
                                activity.runOnUiThread(task);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        new ServerApi(1);
                        ServerApi.sendDebugLog("CAPTCHA_FRAGMENT", e.getMessage());
                        return;
                    }
                } else {
                    return;
                }
            case 25:
                try {
                    // The answer arrives as a string and is parsed to an int: code 30 shows the
                    // server message in a dialog, 48 carries the coin list, and any other value
                    // shows an unknown-answer toast.
                    int answer = Integer.parseInt(jsonObject.getString("answer"));
                    if (answer != 30) {
                        if (answer != 48) {
                            ((ChangeAddressActivity0) this.target).showMainLayout();
                            Toast.makeText((ChangeAddressActivity0) this.target, "Unknown answer", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ArrayList coins = null;
                        try {
                            JSONArray coinArray = new JSONArray(jsonObject.getString("coins"));
                            // Coins parsed before a failure are still handed to the activity.
                            coins = new ArrayList();
                            for (int i = 0; i < coinArray.length(); i++) {
                                WithdrawalInfo coin = new WithdrawalInfo();
                                JSONObject coinObject = coinArray.getJSONObject(i);
                                coin.accountLevel = coinObject.getInt("id");
                                // Entries with id 3 or 6 are skipped and never reach the list, so
                                // they cannot be chosen.
                                if (coin.accountLevel != 3 && coin.accountLevel != 6) {
                                    coin.displayName = coinObject.getString("name");
                                    coin.currencyCode = coinObject.getString("ticker");
                                    coin.label = coinObject.getString("address");
                                    coin.caption = coinObject.getString("addressRegex");
                                    // The soon and color fields are optional: soon defaults to 0,
                                    // so autoSelect is false, and color defaults to 00ADFF.
                                    coin.autoSelect = coinObject.optInt("soon", 0) == 1;
                                    coin.accentColor = coinObject.optString("color", "00ADFF");
                                    coins.add(coin);
                                }
                            }
                        } catch (JSONException e) {
                            new ServerApi(2);
                            ServerApi.sendErrorReport(e.toString());
                        }
                        ((ChangeAddressActivity0) this.target).populateCoins(coins);
                        ((ChangeAddressActivity0) this.target).showMainLayout();
                    } else {
                        ChangeAddressActivity0 activity = (ChangeAddressActivity0) this.target;
                        String message = jsonObject.getString("message");
                        activity.getClass();
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.setTitle("Server message");
                        builder.setMessage(message);
                        builder.show();
                        return;
                    }
                } catch (JSONException e) {
                    new ServerApi(2);
                    ServerApi.sendErrorReport(e.getMessage());
                    ((ChangeAddressActivity0) this.target).showMainLayout();
                    Toast.makeText((ChangeAddressActivity0) this.target, "Internal error", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                // The default branch expects a FaqFragment target and handles the reply only while
                // that fragment is visible, using the same answer codes as kind 25.
                if (((FaqFragment) this.target).isVisible()) {
                    try {
                        int answer = Integer.parseInt(jsonObject.getString("answer"));
                        if (answer != 30) {
                            if (answer != 48) {
                                Toast.makeText(((FaqFragment) this.target).getActivity(), "Unknown answer", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            JSONArray faqArray = new JSONArray(jsonObject.getString("faq"));
                            ArrayList faqEntries = new ArrayList();
                            // Each FAQ entry is a two-element JSON array, and its first and second
                            // strings become the two parts of a NamedValue in list order.
                            for (int i = 0; i < faqArray.length(); i++) {
                                JSONArray entry = faqArray.getJSONArray(i);
                                faqEntries.add(new NamedValue(entry.getString(0), entry.getString(1)));
                            }
                            FaqFragment faqFragment = (FaqFragment) this.target;
                            faqFragment.getClass();
                            // A new adapter of type 0 replaces any previous one, so each reply
                            // rebuilds the list, and the progress bar is hidden only after the
                            // list is set.
                            faqFragment.faqList.setAdapter(new MultiTypeAdapter((Object) faqFragment, (List) faqEntries, 0));
                            faqFragment.progressBar.setVisibility(View.GONE);
                        } else {
                            Object owner = this.target;
                            Fragment fragment = (FaqFragment) owner;
                            ((FaqFragment) owner).getActivity();
                            String message = jsonObject.getString("message");
                            AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
                            builder.setMessage(message);
                            builder.show();
                            return;
                        }
                    } catch (JSONException e) {
                        new ServerApi(2);
                        ServerApi.sendErrorReport(e.getMessage());
                        Toast.makeText(((FaqFragment) this.target).getActivity(), "Internal error", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }
}
