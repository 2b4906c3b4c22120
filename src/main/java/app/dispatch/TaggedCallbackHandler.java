/*
 * Routes many unrelated callback interfaces through one class: a constructor fixes an integer kind
 * and a delegate object, and each interface method casts the delegate to the type that kind
 * implies, then forwards to it or updates it. Several constructors choose a
 * platform-version-specific delegate (input content, clip data, window insets) once, at
 * construction. Methods without a switch assume one delegate type whatever the kind, so an
 * instance must be registered only for interfaces matching its kind, or a ClassCastException
 * follows. onSuccess and onFailure share kinds 22 and 24 to 27 plus a default branch.
 */
package app.dispatch;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k2_2;
import androidx.appcompat.widget.o_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.adscendmedia.sdk.ui.OfferView;
import com.adscendmedia.sdk.ui.RewardedVideoActivity;
import com.adscendmedia.sdk.ui.RewardedVideoPlayActivity;
import com.dorvefen.privevo.AffiliateFragment;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import app.callbacks.MenuBuilder;
import app.callbacks.MenuCallback;
import app.callbacks.MenuDispatcher;
import app.callbacks.MenuHolder;
import app.callbacks.MenuItemImpl;
import app.callbacks.MenuPresenter;
import app.callbacks.MultiCallback;
import app.callbacks.SubMenuBuilder;
import app.callbacks.WorkerTask;
import app.privevo.ui.LifecycleEvent;
import app.api.LoginListener;
import app.ui.color.ColorOption;
import app.ui.navigation.ClipDataImpl31;
import app.ui.navigation.ClipDataImplBase;
import app.ui.navigation.MenuListener;
import app.ui.navigation.WindowInsetsCompat;
import app.ui.navigation.WindowInsetsImpl29;
import app.ui.navigation.WindowInsetsImpl30;
import app.ui.navigation.WindowInsetsImplBase;
import app.ui.navigation.WindowInsetsProvider;
import app.survey2.ProcessAnswersFragment;
import app.survey2.SupportFragment;
import app.survey2.SurveyListFragment;
import app.survey2.VerifyEmailFragment;
import obroro.api.ObroroManager;
import obroro.ui.handlers.MarketResearchHost;
import obroro.ui.handlers.OfferClickListener;
import obroro.ui.handlers.ProfileFetchCallback;
import obroro.ui.handlers.SurveyListener;
import pager.PagerController;
import provider.PageChangeListener;
import styling.ItemChangeListener;
import accessibility.LongClickListener;
import listeners.ApiCallback;
import listeners.ErrorCallback;
import inputcontent.InputContentInfoApi25;
import textsupport.TextViewDelegate;
import com.android.volley.toolbox.DiskBasedCache;
import net.RequestError;

/**
 * Shared callback object; {@code kind} selects which behaviour each method performs
 * and what {@code delegate} holds.
 */
public class TaggedCallbackHandler implements MenuCallback, k2_2, MenuPresenter, androidx.appcompat.widget.c1_2, PageChangeListener, ItemChangeListener, LongClickListener, ErrorCallback, ApiCallback, LoginListener, typeface.FontSelector {
    /**
     * Selects the behaviour; the constructors here set 8, 11, 12, 14, 15 and 18, while the
     * two-argument constructor accepts any value.
     */
    public final int kind;
    /**
     * Its type follows from kind; for kind 11 it may be null when no provider client could be
     * acquired.
     */
    public final Object delegate;

    /**
     * The caller must pair kind with a delegate of the type the matching switch branches cast to.
     */
    public TaggedCallbackHandler(final Object delegate, final int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onItemChanged(final int n) {
    }

    /**
     * Kind 8 wraps a LifecycleEvent; no switch in this class has a branch for 8.
     */
    public TaggedCallbackHandler(final LifecycleEvent delegate) {
        this.kind = 8;
        this.delegate = delegate;
    }

    @Override
    public Cursor queryProvider(final Uri uri, final String[] array, final String[] array2) {
        final Object delegate = this.delegate;
        // A null client (kind 11 with no provider for the URI) yields a null cursor instead of an
        // exception.
        if (delegate == null) {
            return null;
        }
        try {
            // The projection is array and the selection binds array2 to "query = ?"; sort order
            // and cancellation signal are left null.
            return ((ContentProviderClient)delegate).query(uri, array, "query = ?", array2, null, null);
        }
        catch (final RemoteException ex) {
            Log.w("FontsProvider", "Unable to query the content provider", ex);
            return null;
        }
    }

    /**
     * Kind 15 builds an InputContentInfoApi25 on API 25 and above, and falls back to an
     * EventBuilder on older releases.
     */
    public TaggedCallbackHandler(final Uri uri, final ClipDescription clipDescription, final Uri uri2) {
        this.kind = 15;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.delegate = new InputContentInfoApi25(uri, clipDescription, uri2);
            return;
        }
        this.delegate = new EventBuilder(uri, clipDescription, uri2, 4, 0);
    }

    /**
     * Kind 11 acquires an unstable provider client, so a provider crash does not take this process
     * down; close must be called to release it.
     */
    public TaggedCallbackHandler(final Context context, final Uri uri) {
        this.kind = 11;
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Pairs with the kind-11 constructor; it releases the client once and skips a null one.
     */
    @Override
    public void close() {
        final Object delegate = this.delegate;
        if (delegate != null) {
            ((ContentProviderClient)delegate).release();
        }
    }

    /**
     * Kind 12 uses ClipDataImpl31 on API 31 and above and ClipDataImplBase otherwise, both built
     * from the same clip and int.
     */
    public TaggedCallbackHandler(final ClipData clipData, final int n) {
        this.kind = 12;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.delegate = new ClipDataImpl31(clipData, n);
            return;
        }
        this.delegate = new ClipDataImplBase(clipData, n);
    }

    @Override
    public boolean onMenuItemSelected(final MenuBuilder menuBuilder, final MenuItem menuItem) {
        // Kind 1 always reports the item as not handled; every other kind treats the delegate as a
        // Toolbar and returns true only when its c0 callback exists and handles the item.
        final int kind = this.kind;
        boolean b = false;
        switch (kind) {
            default: {
                final MenuCallback c0 = ((Toolbar)this.delegate).c0;
                if (c0 != null && c0.onMenuItemSelected(menuBuilder, menuItem)) {
                    b = true;
                }
                return b;
            }
            case 1: {
                return false;
            }
        }
    }

    @Override
    public boolean onNavigateClick(final View view) {
        final int kind = this.kind;
        final boolean b = true;
        switch (kind) {
            // The view must be the ViewPager2 itself; the target index is its current item plus
            // one, e.g. page 2 gives 3.
            default: {
                final ViewPager2 e = (ViewPager2)view;
                final PagerController pagerController = (PagerController)this.delegate;
                final int n = e.getCurrentItem() + 1;
                final ViewPager2 f = pagerController.viewPager;
                // The index goes to the controller's pager only while its C flag is set, yet the
                // click counts as handled in both cases.
                if (f.C) {
                    f.b(n, true);
                }
                return b;
            }
            case 16: {
                final DrawerLayout drawerLayout = (DrawerLayout)this.delegate;
                // getClass() serves as a null check; a missing DrawerLayout throws here before any
                // static check runs.
                drawerLayout.getClass();
                // Returns true only when both checks pass and b has been called on the view;
                // otherwise the click is not consumed.
                if (DrawerLayout.l(view) && drawerLayout.g(view) != 2) {
                    drawerLayout.b(view, true);
                    return b;
                }
                return false;
            }
        }
    }

    @Override
    public void onError2(RequestError error) {

    }

    /**
     * The item must be a ColorOption, as in isItalic.
     */
    @Override
    public int getWeight(final Object o) {
        // The ColorOption's index serves directly as the weight.
        return ((ColorOption)o).index;
    }

    @Override
    public void onResponse(final JSONObject jsonObject) {
        ((AffiliateFragment)this.delegate).relatedTaskView.setVisibility(View.GONE);
        // The cached referral reply is dropped, so the next visit asks the server again.
        final DiskBasedCache cache = App.instance.getRequestQueue().cache;
        // The request queue may have no cache, so removal is skipped rather than failing.
        if (cache != null) {
            cache.remove("referral");
        }
    }

    @Override
    public boolean isItalic(final Object o) {
        // The ColorOption's enabled flag is what reports italic.
        return ((ColorOption)o).enabled;
    }

    @Override
    public void onFailure2(String message) {

    }

    @Override
    public void onSuccess(int i, Object result) {
        final int kind = this.kind;
        Object value = this.delegate;
        switch (kind) {
            // Kind 22 logs under the offers activity's tag and sets result -1, Activity.RESULT_OK.
            case 22:
                OfferClickListener offerClickListener = (OfferClickListener) value;
                Log.d(offerClickListener.adapter.offersActivity.a, "postback onSuccess()");
                offerClickListener.adapter.offersActivity.setResult(-1);
                return;
            case 24:
                ((RewardedVideoPlayActivity) ((MultiCallback) value).target).setRequestedOrientation(7);
                return;
            case 25:
                SupportFragment supportFragment = (SupportFragment) value;
                // A null context means the fragment is detached, so no views are touched and the
                // progress bar stays as it is.
                if (supportFragment.getContext() != null) {
                    List offerHistoryList = (List) result;
                    // A null or empty history list hides the list and shows the empty message
                    // instead of installing an adapter.
                    if (offerHistoryList != null && offerHistoryList.size() > 0) {
                        supportFragment.offerHistoryList.setAdapter(new HistoryListAdapter(supportFragment, supportFragment.getContext(), offerHistoryList));
                    } else {
                        supportFragment.offerHistoryList.setVisibility(View.GONE);
                        supportFragment.emptyMessageView.setVisibility(View.VISIBLE);
                    }
                    supportFragment.progressBar.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 26:
                ProcessAnswersFragment processAnswersFragment = (ProcessAnswersFragment) value;
                // finishOnStop is cleared before the host advances; the index is passed on only
                // when a host is attached, and that host must be a MarketResearchActivity.
                processAnswersFragment.finishOnStop = false;
                MarketResearchHost marketResearchHost = processAnswersFragment.listener;
                if (marketResearchHost != null) {
                    ((MarketResearchActivity) marketResearchHost).l(processAnswersFragment.questionIndex);
                    return;
                }
                return;
            case 27:
                // A 404 means no surveys were found: the host jumps to the view index that
                // getLastFilledViewIndex(1) returns.
                if (i == 404) {
                    SurveyListFragment surveyListFragment = (SurveyListFragment) value;
                    surveyListFragment.isLoading = false;
                    SurveyListener surveyListener = surveyListFragment.interactionListener;
                    if (surveyListener != null) {
                        ((MarketResearchActivity) surveyListener).k(ObroroManager.getProfile().getLastFilledViewIndex(1), true);
                    }
                } else {
                    SurveyListFragment surveyListFragment2 = (SurveyListFragment) value;
                    // New surveys are appended, so the size check below counts earlier loads too;
                    // the list reads empty only when no load has added any.
                    surveyListFragment2.surveys.addAll((List) result);
                    surveyListFragment2.adapter.notifyDataSetChanged();
                    if (surveyListFragment2.surveys.size() == 0) {
                        surveyListFragment2.notAvailableText.setVisibility(View.VISIBLE);
                    } else {
                        surveyListFragment2.notAvailableText.setVisibility(View.GONE);
                        if (surveyListFragment2.getActivity() != null) {
                            surveyListFragment2.getActivity().setTitle("Choose From Available Surveys");
                        }
                    }
                }
                // Runs after both branches; on a 404, isLoading is cleared a second time and the
                // progress bar is hidden.
                SurveyListFragment surveyListFragment3 = (SurveyListFragment) value;
                surveyListFragment3.isLoading = false;
                surveyListFragment3.progressBar.setVisibility(View.GONE);
                return;
            default:
                // Any kind without a case of its own lands here and is cast to
                // VerifyEmailFragment.
                VerifyEmailFragment verifyEmailFragment = (VerifyEmailFragment) value;
                if (verifyEmailFragment.getContext() != null) {
                    VerifyEmailFragment.showErrorDialog(verifyEmailFragment, "Verification email sent successfully.");
                    return;
                }
                return;
        }
    }

    /**
     * The kinds line up with onSuccess, so one object serves as both the success and failure
     * callback.
     */
    @Override
    public void onFailure(int i, String str) {
        final int kind = this.kind;
        switch (kind) {
            case 22:
                // Kind 22 only logs; no result is set on failure.
                Log.d(((OfferClickListener) this.delegate).adapter.offersActivity.a, "postback onFailure()");
                return;
            case 24:
                MultiCallback multiCallback = (MultiCallback) this.delegate;
                // Kind 24 logs and then passes a fixed failure message to the player activity's b
                // method.
                Log.d(((RewardedVideoPlayActivity) multiCallback.target).a, "lead generation onFailure()");
                ((RewardedVideoPlayActivity) multiCallback.target).b("Lead generation fail");
                return;
            case 25:
                SupportFragment supportFragment = (SupportFragment) this.delegate;
                Log.d(supportFragment.tag, "loadTransactionHistory onFailure()");
                // As on success, a detached fragment leaves its views untouched.
                if (supportFragment.getContext() != null) {
                    supportFragment.progressBar.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 26:
                ProcessAnswersFragment processAnswersFragment = (ProcessAnswersFragment) delegate;
                // A fragment no longer added to its activity ignores the failure entirely.
                if (!processAnswersFragment.isAdded()) {
                    return;
                }
                // The block is entered unless the code is 400 and the message mentions
                // "invalid_email"; e.g. 400 with "invalid_email" skips to the invalid-email text,
                // while 400 with any other message takes the 400 branch.
                if (i != 400 || !str.toString().contains("invalid_email")) {
                    if (i == 422) {
                        // Each "[ " is removed while the rest stays, so "[ Email taken ]" shows as
                        // "Email taken ]".
                        String replaceAll = str.toString().replaceAll("\\[ ", "");
                        processAnswersFragment.retryButton.setText(processAnswersFragment.getResources().getString(R.string.go_back));
                        processAnswersFragment.failedText.setText(replaceAll);
                    } else if (i == 400) {
                        String replaceAll2 = str.toString().replaceAll("\\[ ", "");
                        processAnswersFragment.retryButton.setText(processAnswersFragment.getResources().getString(R.string.go_back));
                        processAnswersFragment.failedText.setText(replaceAll2);
                    } else if (i == 404) {
                        String replaceAll3 = str.toString().replaceAll("\\[ ", "");
                        processAnswersFragment.retryButton.setText(processAnswersFragment.getResources().getString(R.string.go_back));
                        processAnswersFragment.failedText.setText(replaceAll3);
                    } else if (i == 409) {
                        String replaceAll4 = str.toString().replaceAll("\\[ ", "");
                        processAnswersFragment.retryButton.setText(processAnswersFragment.getResources().getString(R.string.go_back));
                        processAnswersFragment.failedText.setText(replaceAll4);
                    } else {
                        processAnswersFragment.retryButton.setText(processAnswersFragment.getResources().getString(R.string.retry));
                        processAnswersFragment.failedText.setText(processAnswersFragment.getResources().getString(R.string.request_failed));
                    }
                    // Shared by every code-specific branch: it stops the finish-on-stop behaviour
                    // and swaps the progress bar for the retry button, message and failure icon.
                    processAnswersFragment.finishOnStop = false;
                    processAnswersFragment.progressBar.setVisibility(View.INVISIBLE);
                    processAnswersFragment.retryButton.setVisibility(View.VISIBLE);
                    processAnswersFragment.failedText.setVisibility(View.VISIBLE);
                    processAnswersFragment.failureIcon.setVisibility(View.VISIBLE);
                    return;
                }
                // The invalid-email case gets a fixed localized message and a go-back button in
                // place of the server text.
                processAnswersFragment.retryButton.setText(processAnswersFragment.getResources().getString(R.string.go_back));
                processAnswersFragment.failedText.setText(processAnswersFragment.getResources().getString(R.string.invalid_email));
                processAnswersFragment.finishOnStop = false;
                processAnswersFragment.progressBar.setVisibility(View.INVISIBLE);
                processAnswersFragment.retryButton.setVisibility(View.VISIBLE);
                processAnswersFragment.failedText.setVisibility(View.VISIBLE);
                processAnswersFragment.failureIcon.setVisibility(View.VISIBLE);
                return;
            case 27:
                SurveyListFragment surveyListFragment = (SurveyListFragment) delegate;
                // Kind 27 resets the loading flag so another load can start, then shows the retry
                // controls and image.
                surveyListFragment.isLoading = false;
                surveyListFragment.progressBar.setVisibility(View.GONE);
                surveyListFragment.retryButton.setVisibility(View.VISIBLE);
                surveyListFragment.failedText.setVisibility(View.VISIBLE);
                surveyListFragment.whoopsImage.setVisibility(View.VISIBLE);
                return;
            default:
                VerifyEmailFragment verifyEmailFragment = (VerifyEmailFragment) delegate;
                if (verifyEmailFragment.getContext() != null) {
                    VerifyEmailFragment.showErrorDialog(verifyEmailFragment, "Verification email sending failed.");
                    return;
                }
                return;
        }
    }

    @Override
    public void onCloseMenu(final MenuBuilder menuBuilder, final boolean b) {
        // A submenu's popup has its callback disabled before the close goes on to the presenter in
        // field e.
        if (menuBuilder instanceof SubMenuBuilder) {
            menuBuilder.getPopup().setCallbackEnabled(false);
        }
        final MenuPresenter mPresenterCallback = ((o_2)this.delegate).e;
        if (mPresenterCallback != null) {
            mPresenterCallback.onCloseMenu(menuBuilder, b);
        }
    }

    public WindowInsetsCompat getInsets() {
        // Assumes the delegate implements WindowInsetsProvider and returns a newly built
        // WindowInsetsCompat from it.
        return ((WindowInsetsProvider)this.delegate).build();
    }

    @Override
    public void l(final MenuBuilder menuBuilder, final MenuItemImpl menuItemImpl) {
        final MenuDispatcher menuDispatcher = (MenuDispatcher)this.delegate;
        // A null token removes every pending callback and message, including those posted for
        // other menus.
        menuDispatcher.handler.removeCallbacksAndMessages(null);
        final int size = menuDispatcher.items.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            // Menus are matched by identity; if none matches, index becomes -1 and nothing is
            // scheduled.
            if (menuBuilder == menuDispatcher.items.get(index).menu) {
                break;
            }
            ++index;
        }
        if (index == -1) {
            return;
        }
        MenuHolder menuHolder;
        // The entry after the match is passed on, or null when the match is last; e.g. with three
        // items, a match at 1 passes item 2 and a match at 2 passes null.
        if (++index < menuDispatcher.items.size()) {
            menuHolder = menuDispatcher.items.get(index);
        } else {
            menuHolder = null;
        }
        final WorkerTask r = new WorkerTask(this, menuHolder, menuItemImpl, menuBuilder, 0);
        // The task runs 200 ms after now on the uptime clock, which does not advance during deep
        // sleep.
        final long uptime = SystemClock.uptimeMillis() + 200L;
        // Posting with menuBuilder as the token lets o cancel just this menu's pending task.
        menuDispatcher.handler.postAtTime(r, menuBuilder, uptime);
    }

    public TaggedCallbackHandler(final WindowInsetsCompat windowInsetsCompat) {
        this.kind = 14;
        // Kind 14 picks WindowInsetsImpl30 on API 30 and above, WindowInsetsImpl29 on API 29, and
        // WindowInsetsImplBase below that, each built from the given insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.delegate = new WindowInsetsImpl30(windowInsetsCompat);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.delegate = new WindowInsetsImpl29(windowInsetsCompat);
            return;
        }
        this.delegate = new WindowInsetsImplBase(windowInsetsCompat);
    }

    public TaggedCallbackHandler() {
        // Same version choice as the copying constructor, but each implementation starts empty.
        this.kind = 14;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.delegate = new WindowInsetsImpl30();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.delegate = new WindowInsetsImpl29();
            return;
        }
        this.delegate = new WindowInsetsImplBase();
    }

    @Override
    public boolean onSubMenuSelected(final MenuBuilder menuBuilder) {
        final Object delegate = this.delegate;
        final MenuBuilder mMenu = ((o_2)delegate).c;
        boolean b = false;
        // Selecting the root menu c itself is never reported as a submenu selection.
        if (menuBuilder == mMenu) {
            return false;
        }
        ((o_2)delegate).J = ((SubMenuBuilder)menuBuilder).item.itemId;
        final MenuPresenter mPresenterCallback = ((o_2)this.delegate).e;
        if (mPresenterCallback != null) {
            b = mPresenterCallback.onSubMenuSelected(menuBuilder);
        }
        return b;
    }

    @Override
    public void onImageLoaded(final Bitmap bitmap) {
        final int kind = this.kind;
        final Object delegate = this.delegate;
        switch (kind) {
            // Kind 20 puts the bitmap in the offer's image view; requestLayout lets the view
            // resize to the new bitmap.
            case 20:
                final OfferView offerView = (OfferView)delegate;
                offerView.n.setImageBitmap(bitmap);
                offerView.n.requestLayout();
                return;
            case 21:
                final ProfileFetchCallback profileFetchCallback = (ProfileFetchCallback) delegate;
                // Kind 21 wraps the bitmap with the application's resources so its density follows
                // the display, then sets it as the root view's background.
                profileFetchCallback.task.activity.root.setBackgroundDrawable(new BitmapDrawable(profileFetchCallback.task.activity.getApplicationContext().getResources(), bitmap));
                return;
            default:
                // Every other kind is cast to RewardedVideoActivity, whose image view gets the
                // bitmap and is laid out again.
                RewardedVideoActivity rewardedVideoActivity = (RewardedVideoActivity) delegate;
                rewardedVideoActivity.q.setImageBitmap(bitmap);
                rewardedVideoActivity.q.requestLayout();
                return;
        }
    }

    @Override
    public void o(final MenuBuilder menuBuilder, final MenuItem menuItem) {
        ((MenuDispatcher)this.delegate).handler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public void onPositionChanged(int n) {

    }

    @Override
    public void onPageScrolled(int i, float f) {

    }

    @Override
    public void onMenuChanged(final MenuBuilder menuBuilder) {
        final int kind = this.kind;
        boolean b2 = true;
        final boolean b = false;
        final Object delegate = this.delegate;
        switch (kind) {
            case 1:
                final AppSetIdFetcher appSetIdFetcher = (AppSetIdFetcher)delegate;
                final ActionMenuView menuView = appSetIdFetcher.owner.owner.a;
                boolean b3 = b;
                if (menuView != null) {
                    final o_2 mActionMenuPresenter = menuView.E;
                    b3 = b;
                    if (mActionMenuPresenter != null) {
                        // b3 is true only when the menu view and its presenter both exist and the
                        // presenter's f() returns true.
                        b3 = (mActionMenuPresenter.f() ? b2 : false);
                    }
                }
                final Window.Callback callback = appSetIdFetcher.callback;
                // When f() holds, the panel is closed; otherwise it opens only if the window
                // callback agrees to prepare it.
                if (b3) {
                    callback.onPanelClosed(108, menuBuilder);
                    return;
                }
                if (callback.onPreparePanel(0, null, menuBuilder)) {
                    callback.onMenuOpened(108, menuBuilder);
                    return;
                }
                break;
            default:
                final Toolbar toolbar = (Toolbar)delegate;
                final o_2 mMenuView = toolbar.a.E;
                boolean b4 = false;
                if (mMenuView != null && mMenuView.f()) {
                    b4 = b2;
                }
                // Menu listeners are asked to prepare the menu only when the toolbar presenter's
                // f() check fails; c0 is notified in both cases.
                if (!b4) {
                    // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
                    // during the loop do not break it.
                    for (MenuListener menuListener : (CopyOnWriteArrayList<MenuListener>) toolbar.R.listeners) {
                        menuListener.onPrepareMenu(menuBuilder);
                    }
                }
                final MenuCallback c0 = toolbar.c0;
                if (c0 != null) {
                    c0.onMenuChanged(menuBuilder);
                }
                break;
        }
    }

    public TaggedCallbackHandler(final TextView textView) {
        this.kind = 18;
        // Kind 18 rejects a null view at once, before a TextViewDelegate is built.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.delegate = new TextViewDelegate(textView);
    }
}
