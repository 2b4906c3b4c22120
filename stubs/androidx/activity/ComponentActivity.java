// Stand-in for AndroidX ComponentActivity (not served here).
package androidx.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;

import app.observer.ResultObserver;
import app.ui.navigation.s_2;

/**
 * An Activity with a lifecycle, a view model store, menu providers (shown in the options menu
 * while their owner is at least the given state) and permission requests for fragments.
 */
public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private final FullyDrawnReporter fullyDrawnReporter = new FullyDrawnReporter();
    private final ArrayList<s_2> menuProviders = new ArrayList<>();
    private final SparseArray<ResultObserver> permissionCallbacks = new SparseArray<>();
    private int nextPermissionRequest = 0xF000;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public FullyDrawnReporter getFullyDrawnReporter() {
        return fullyDrawnReporter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (!isChangingConfigurations()) viewModelStore.clear();
        super.onDestroy();
    }

    public void addMenuProvider(s_2 provider, LifecycleOwner owner, Lifecycle.State state) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Lifecycle.State now = source.getLifecycle().getCurrentState();
                if (now == Lifecycle.State.DESTROYED) source.getLifecycle().removeObserver(this);
                boolean show = now.isAtLeast(state);
                if (show == menuProviders.contains(provider)) return;
                if (show) menuProviders.add(provider);
                else menuProviders.remove(provider);
                invalidateOptionsMenu();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        for (s_2 provider : new ArrayList<>(menuProviders)) provider.c(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (s_2 provider : new ArrayList<>(menuProviders)) provider.d(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (s_2 provider : new ArrayList<>(menuProviders)) {
            if (provider.a(item)) return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        for (s_2 provider : new ArrayList<>(menuProviders)) provider.b(menu);
        super.onOptionsMenuClosed(menu);
    }

    /** Asks for one permission; the callback gets whether it was granted. */
    public void requestPermissionFor(String permission, ResultObserver callback) {
        int requestCode = nextPermissionRequest++;
        permissionCallbacks.put(requestCode, callback);
        requestPermissions(new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ResultObserver callback = permissionCallbacks.get(requestCode);
        if (callback == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        permissionCallbacks.remove(requestCode);
        callback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }
}
