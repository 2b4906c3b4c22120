/*
 * Bridges two callback sources to the MainActivity. Navigation drawer selections go straight to
 * selectDrawerItem. Catalog events are relayed to the activity's offerwallHelper: a close sends a
 * debug log and passes the message to onFailed, and an open calls onComplete. When offerwallHelper
 * is null, both catalog callbacks do nothing further, although a close still sends the log.
 */
package app.privevo.ui;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import app.api.ServerApi;
import com.dorvefen.privevo.MainActivity;

import io.privonor.sdk.PlaytimeCatalogListener;

public final class PlaytimeListener implements NavigationView.OnNavigationItemSelectedListener, PlaytimeCatalogListener {
// ------------------------------ FIELDS ------------------------------
    public final MainActivity activity;

// --------------------------- CONSTRUCTORS ---------------------------
    public PlaytimeListener(final MainActivity activity) {
        this.activity = activity;
    }

// ------------------------ CANONICAL METHODS ------------------------
    @Override
    public final void onNavigationItemSelected(final MenuItem menuItem) {
        activity.selectDrawerItem(menuItem);
    }

    @Override
    public final void onCatalogClosed(final String s) {
        new ServerApi(1);
        ServerApi.sendDebugLog("PLAYTIME", "MainActivity onCatalogClosed: " + s);
        // offerwallHelper is read at callback time, so a helper set or cleared after construction
        // is honored.
        if (activity.offerwallHelper == null) {
        }
        else {
            activity.offerwallHelper.onFailed(s);
        }
    }

    @Override
    public final void onCatalogOpened(final String s) {
        if (activity.offerwallHelper == null) {
        }
        else {
            activity.offerwallHelper.onComplete();
        }
    }
}
