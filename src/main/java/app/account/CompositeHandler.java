/*
 * Routes many unrelated callback and factory roles through one class: each interface method casts
 * the shared target field to the type it needs, and build, create and then switch on kind to pick
 * a branch. A caller must pair the method it uses with a constructor that stored a matching
 * target, or the cast throws ClassCastException. The (int, int) constructor fills target for the
 * pooling roles, where acquirePoolEntry and releasePoolEntry share one queue under its own lock.
 * Other roles wrap streams, content resolvers, assets, memory caches, task chains, swipe and inset
 * handling around whatever object was passed in.
 */
package app.account;

import accessibility.LongClickListener;

import actions.DeferredAction;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import anim.ViewRevealer;

import app.api.LoginListener;
import app.provider.WorkerFactory;
import app.ui.navigation.InsetsImpl;
import app.ui.navigation.InsetsListener;
import app.ui.navigation.ViewHelper;
import app.ui.navigation.WindowInsetsData;

import pool.ArrayPool;

import cache.DigestContainer;
import cache.LockEntry;
import cache.ModelCache;

import checks.InstallTracker;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.k_2;
import com.google.android.gms.common.api.internal.s_2;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.firebase_auth_api.zzagi;
import com.google.android.gms.internal.firebase_auth_api.zzago;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.internal.zzaf;
import com.google.firebase.auth.internal.zzal;
import com.google.firebase.auth.internal.zzbu;
import com.google.firebase.auth.internal.zzcd;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.internal.zzz;

import app.executor.InstanceProvider;

import decoding.DecodeOptions;
import encoding.FileEncoder;
import encoding.ImageTypeReader;
import decoder.StreamDecoder;

import app.image2.LoadingViewTask;
import engine.ResourceLoad;

import futures.Failure;
import futures.FutureBase;

import insets.InsetsBounds;

import app.ui.color.ComplexColor;

import inject.ResultCallback;

import insets.InsetsFrameLayout;
import insets.MenuPresenter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Queue;

import loader.AssetFetcherSource;
import loader.AssetLoader;
import loader.ByteConverter;
import loader.CachedModelLoader;
import loader.ChatCommand;
import loader.ChatMessage;
import loader.ModelHandler;
import app.survey2.TaskExecutors;

import memory.MemoryCache;

import org.json.JSONException;
import org.json.JSONObject;

import pool.InstancePool;

import net.RequestError;

import service.ServiceClient;
import service.ServiceInterface;

import snackbar.BarController;

import stream.CachedStreamLoader;

import app.callbacks.TaskCallback;

// One handler for many callback roles; "kind" picks the behaviour and "target" holds its state.
public final class CompositeHandler implements LoginListener, FileEncoder, ResultCallback, ChatCommand, AssetFetcherSource, ByteConverter, ImageTypeReader, WorkerFactory, com.google.android.gms.common.internal.f_2, s_2, com.google.android.gms.common.internal.c_2, LongClickListener, TaskCallback, InsetsListener, Continuation {
    /**
     * Selects the branch in build, create and then; constructors set it to 24, 29 or the value
     * they are given.
     */
    public int kind;
    /**
     * Its runtime type decides which methods can be called: each method casts it without checking,
     * so a mismatch fails at the cast.
     */
    public Object target;
    
    /**
     * Stores the pair as given, with no check that kind and target belong together.
     */
    public CompositeHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    /**
     * Reports InputStream as the data type, matching convert, which produces streams, and encode,
     * which consumes them.
     */
    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }
    
    /**
     * Needs target to be the Queue built by the (int, int) constructor. The poll is made under the
     * queue's lock, so concurrent callers never get the same entry, and an empty queue gives null,
     * which turns into a fresh LockEntry.
     */
    public final LockEntry acquirePoolEntry() {
        LockEntry entry;
        synchronized ((Queue) this.target) {
            entry = (LockEntry) ((Queue) this.target).poll();
        }
        return entry == null ? new LockEntry() : entry;
    }
    
    /**
     * Writes the request held in target into a Parcel from the service and sends it with code 1. A
     * RemoteException from zad propagates before setResult, so the task is completed with a null
     * result only when the send returns.
     */
    @Override
    public final void accept(final Object o, final Object o2) throws RemoteException {
        final ServiceClient client = (ServiceClient) o;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o2;
        final zaa service = (ServiceInterface) client.getService();
        final com.google.android.gms.common.internal.v_2 request = (com.google.android.gms.common.internal.v_2) this.target;
        final Parcel parcel = service.zaa();
        zac.zac(parcel, request);
        service.zad(1, parcel);
        taskCompletionSource.setResult(null);
    }
    
    @Override
    public final boolean encode(final Object o, final File file, final DecodeOptions decodeOptions) {
        final InputStream inputStream = (InputStream) o;
        // Borrows a 64 KiB buffer from the pool; the finally block returns it on both the success
        // and the failure path.
        final byte[] buffer = (byte[]) ((ArrayPool) this.target).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                final int read = inputStream.read(buffer);
                // A -1 read marks end of stream; a zero-length read just writes nothing and loops
                // again.
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try means a failing flush or close counts as failure; the second
            // close in finally then has its exception swallowed.
            outputStream.close();
            success = true;
        }
        catch (IOException ex) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ex);
            }
        }
        finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException ex) {}
            }
            ((ArrayPool) this.target).put(buffer);
        }
        return success;
    }
    
    /**
     * Needs target to be a ContentResolver and makes a new fetcher for every uri.
     */
    @Override
    public final com.bumptech.glide.load.data.e_2 buildUriFetcher(final Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 1);
    }
    
    /**
     * Default covers every kind not listed. For example, kind 10 from the (int, int) constructor
     * falls here and gets a CachedStreamLoader over its ModelCache. Kind 7 wraps the same kind of
     * cache in a CachedModelLoader, kind 9 hands this handler to TaskExecutors, and kind 5 passes
     * this handler along with the AssetManager target.
     */
    @Override
    public final ModelHandler build(final ChatMessage chatMessage) {
        switch (this.kind) {
            default: {
                return new CachedStreamLoader((ModelCache) this.target);
            }
            case 9: {
                return new TaskExecutors(this);
            }
            case 7: {
                return new CachedModelLoader((ModelCache) this.target, 1);
            }
            case 5: {
                return new AssetLoader((AssetManager) this.target, this);
            }
        }
    }
    
    /**
     * The view is changed only when the behaviour's w check passes; then it is moved a full width
     * sideways, made transparent and reported, and true is returned. Otherwise the view is left as
     * it was and false is returned.
     */
    @Override
    public final boolean onSwipeDismiss(final View view) {
        if (((SwipeDismissBehavior) this.target).w(view)) {
            final boolean rtl = view.getLayoutDirection() == 1;
            final int direction = ((SwipeDismissBehavior) this.target).e;
            // Slide out to the left or right depending on the swipe direction and layout direction
            final boolean toLeft = direction == 0 && rtl || direction == 1 && !rtl;
            final int width = view.getWidth();
            // For example, a 300 px wide view is offset by -300 or +300.
            view.offsetLeftAndRight(toLeft ? -width : width);
            view.setAlpha(0.0f);
            // The listener's own hideAndNotify casts its target to BarController, so it must have
            // been built around one.
            final CompositeHandler listener = ((SwipeDismissBehavior) this.target).b;
            if (listener != null) {
                listener.hideAndNotify(view);
            }
            return true;
        }
        return false;
    }
    
    /**
     * Does nothing, so request errors and failures leave no state behind here.
     */
    @Override
    public final void onError2(final RequestError requestError) {
    }

    @Override
    public final void onFailure2(final String message) {
    }
    
    /**
     * Finally always calls reset on the target stream, even when readType throws, so the stream
     * goes back to its last mark for the next reader.
     */
    @Override
    public final ImageHeaderParser.ImageType getType(final StreamDecoder streamDecoder) throws IOException {
        try {
            return streamDecoder.readType((InputStream) this.target);
        }
        finally {
            ((InputStream) this.target).reset();
        }
    }
    
    /**
     * Reads the package name from the Context that the provider returns and rejects null with the
     * provider-style message instead of returning it.
     */
    @Override
    public final Object get() {
        final String packageName = ((Context) ((InstanceProvider) this.target).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }
    
    /**
     * Responses arriving after the fragment is no longer visible are dropped. Otherwise the
     * username is stored and a DeferredAction of kind 14 is posted through the progress bar, which
     * runs it on the view's message queue. A missing "username" key ends as a RuntimeException.
     */
    @Override
    public final void onResponse(final JSONObject jsonObject) {
        final UsernameSettingsFragment usernameSettingsFragment = (UsernameSettingsFragment) this.target;
        if (!usernameSettingsFragment.isVisible()) {
            return;
        }
        try {
            ((UsernameSettingsFragment) this.target).username = jsonObject.getString("username");
            ((UsernameSettingsFragment) this.target).progressBar.post(new DeferredAction(this, 14));
        }
        catch (JSONException ex) {
            throw new RuntimeException();
        }
    }
    
    /**
     * Kind 2 builds a ResourceLoad from the ComplexColor's callbacks and target fields. Every
     * other kind gets a new SHA-256 MessageDigest per call, so no digest state is shared between
     * containers.
     */
    @Override
    public final Object create() {
        switch (this.kind) {
            case 2: {
                final ComplexColor complexColor = (ComplexColor) this.target;
                return new ResourceLoad((LoadingViewTask) complexColor.callbacks, (InstancePool) complexColor.target);
            }
            default: {
                try {
                    return new DigestContainer(MessageDigest.getInstance("SHA-256"));
                }
                catch (NoSuchAlgorithmException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
    }
    
    /**
     * Ignores target and builds a fetcher from the arguments alone.
     */
    @Override
    public final k_2 buildAssetFetcher(final AssetManager assetManager, final String s) {
        return new k_2(assetManager, s, 1);
    }
    
    @Override
    public final void onMessage(final String s) {
    }
    
    /**
     * Wraps the array as is, without copying, so later writes to it show through the stream.
     */
    @Override
    public final Object convert(final byte[] array) {
        return new ByteArrayInputStream(array);
    }
    
    /**
     * Keeps at most 10 pooled entries; an entry offered when the queue already holds 10 is
     * dropped.
     */
    public final void releasePoolEntry(final LockEntry entry) {
        synchronized ((Queue) this.target) {
            if (((Queue) this.target).size() < 10) {
                ((Queue) this.target).offer(entry);
            }
        }
    }
    
    /**
     * A view with no parent is left as it is, but the dismissal is still dispatched with 0.
     */
    public final void hideAndNotify(final View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((BarController) this.target).dispatchDismiss(0);
    }
    
    /**
     * Cancels the hide animator first so the two animators never run together. An INVISIBLE view
     * is made visible before prepare and the show animator start.
     */
    public final void startRevealAnimation() {
        final ViewRevealer revealer = (ViewRevealer) this.target;
        revealer.hideAnimator.cancel();
        final View view = revealer.view;
        // Only an INVISIBLE view is revealed; VISIBLE and GONE views are left alone.
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            revealer.prepare();
            revealer.showAnimator.start();
        }
    }
    
    /**
     * The compare-and-set succeeds only while the future's value is still null, so only the first
     * completion wins and complete runs at most once.
     */
    public final void setFailure(final Exception ex) {
        final com.google.firebase.concurrent.h_2 future = (com.google.firebase.concurrent.h_2) this.target;
        final Failure failure = new Failure(ex);
        if (FutureBase.helper.casValue(future, null, failure)) {
            FutureBase.complete(future);
        }
    }
    
    /**
     * Each branch turns a finished task into the next task, so failures pass on as failed tasks
     * instead of throwing.
     */
    @Override
    public final Object then(final Task task) {
        switch (this.kind) {
            default: {
                // A successful result must be a zzago; its three strings go through
                // InstallTracker.checkNotEmpty before zzcd is built with the FirebaseAuth target.
                if (task.isSuccessful()) {
                    final zzagi zzagi = (zzagi) task.getResult();
                    if (!(zzagi instanceof zzago)) {
                        throw new IllegalArgumentException("Response should be an instance of StartTotpMfaEnrollmentResponse but was " + zzagi.getClass().getName() + ".");
                    }
                    final zzago zzago = (zzago) zzagi;
                    final String zzf = zzago.zzf();
                    InstallTracker.checkNotEmpty(zzf);
                    final String zze = zzago.zze();
                    InstallTracker.checkNotEmpty(zze);
                    final int zzc = zzago.zzc();
                    final int zzb = zzago.zzb();
                    final long zzd = zzago.zzd();
                    final String zza = zzago.zza();
                    InstallTracker.checkNotEmpty(zza);
                    return Tasks.forResult(new zzcd(zzf, zze, zzc, zzb, zzd, zza, (FirebaseAuth) this.target));
                }
                final Exception exception = task.getException();
                InstallTracker.checkNotNull(exception);
                return Tasks.forException(exception);
            }
            // Kind 24, set by the RecaptchaAction constructor, runs the stored action on the
            // client the task produced.
            case 24: {
                if (task.isSuccessful()) {
                    return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.target);
                }
                final Exception exception2 = task.getException();
                InstallTracker.checkNotNull(exception2);
                // A zzbu failure is logged at info level and becomes a successful task holding an
                // empty string; any other failure is passed on.
                if (exception2 instanceof zzbu) {
                    if (Log.isLoggable("RecaptchaHandler", 4)) {
                        Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception2.getMessage());
                    }
                    return Tasks.forResult("");
                }
                return Tasks.forException(exception2);
            }
            case 23: {
                // When zzal.zza gives null, the original task is returned untouched; otherwise a
                // success is rewrapped as zzz and a collision exception gets that value passed to
                // its zza before being passed on.
                if (zzal.zza((zzal) this.target) == null) {
                    return task;
                }
                if (task.isSuccessful()) {
                    final AuthResult authResult = (AuthResult) task.getResult();
                    return Tasks.forResult(new zzz((zzaf) authResult.getUser(), (zzx) authResult.getAdditionalUserInfo(), zzal.zza((zzal) this.target)));
                }
                final Exception exception3 = task.getException();
                if (exception3 instanceof FirebaseAuthUserCollisionException) {
                    ((FirebaseAuthUserCollisionException) exception3).zza(zzal.zza((zzal) this.target));
                }
                return Tasks.forException(exception3);
            }
        }
    }
    
    /**
     * Copies the four inset sides into a Rect created on first use, then hands the top inset to
     * the menu presenter only when it changed, so the padding is recomputed only then.
     */
    @Override
    public final WindowInsetsData onApplyInsets(final View view, final WindowInsetsData windowInsets) {
        final InsetsFrameLayout layout = (InsetsFrameLayout) this.target;
        if (layout.insets == null) {
            layout.insets = new Rect();
        }
        ((InsetsFrameLayout) this.target).insets.set(windowInsets.getLeft(), windowInsets.getTop(), windowInsets.getRight(), windowInsets.getBottom());
        final MenuPresenter presenter = ((NavigationView) layout).p;
        final int top = windowInsets.getTop();
        if (presenter.topInset != top) {
            presenter.topInset = top;
            presenter.updateTopPadding();
        }
        final View menuView = presenter.menuView;
        // Horizontal padding is zeroed and the bottom inset becomes the menu's bottom padding,
        // while the top padding is kept.
        menuView.setPadding(0, menuView.getPaddingTop(), 0, windowInsets.getBottom());
        ViewHelper.dispatchInsets(presenter.headerView, windowInsets);
        final InsetsImpl impl = windowInsets.impl;
        // Drawing is skipped when there are no system insets or no foreground; for example,
        // nonzero insets with a null foreground still skip drawing.
        layout.setWillNotDraw(impl.getSystemInsets().equals(InsetsBounds.NONE) || ((InsetsFrameLayout) this.target).foreground == null);
        ((InsetsFrameLayout) this.target).postInvalidateOnAnimation();
        return impl.consume();
    }
    
    /**
     * Uses kind 24 so that then takes the recaptcha branch.
     */
    public CompositeHandler(final RecaptchaAction action) {
        this.kind = 24;
        this.target = action;
    }
    
    public CompositeHandler(final Context context) {
        this(memoryCacheSize(context));
    }
    
    // A seventh of the app's memory class in bytes, using the large heap class when the app requests it
    private static int memoryCacheSize(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // Multiplying by 1048576L keeps the arithmetic in long before dividing. For example, a
        // memory class of 256 gives 268435456 / 7 = 38347922 bytes after truncation.
        return (int) (((context.getApplicationInfo().flags & 0x100000) != 0
                ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L / 7L);
    }
    
    /**
     * Kind 29 with a MemoryCache of the given size.
     */
    public CompositeHandler(final int size) {
        this.kind = 29;
        this.target = new MemoryCache(size);
    }
    
    /**
     * Kind 7 gets a ModelCache that refers back to this handler, kind 10 gets one built with null,
     * kind 12 leaves target null, and every other kind gets an empty ArrayDeque for the acquire
     * and release pool.
     */
    public CompositeHandler(final int kind, final int extra) {
        this.kind = kind;
        if (kind != 7) {
            if (kind != 10) {
                if (kind != 12) {
                    this.target = new ArrayDeque<>();
                    return;
                }
                this.target = null;
                return;
            }
            this.target = new ModelCache((Object) null);
            return;
        }
        this.target = new ModelCache(this, 2);
    }
    
    /**
     * Kind 18 with the toggle group as target.
     */
    public CompositeHandler(final MaterialButtonToggleGroup group) {
        this(group, 18);
    }
}
