// Stand-in for AndroidX FragmentManager (not served here).
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Keeps the fragments of an activity (or of a parent fragment) in step with it. Transactions and pops are posted to the
 * main thread and run there in order.
 */
public class FragmentManager {
    private final FragmentActivity activity;
    final Fragment parent;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<BackStackRecord> backStack = new ArrayList<>();
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private boolean executing, scheduled;
    int hostState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    FragmentActivity host() {
        return parent != null ? parent.host : activity;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment fragment = added.get(i);
            if (fragment.containerId == id) return fragment;
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) return added.get(i);
        }
        for (BackStackRecord record : backStack) {
            for (Fragment fragment : record.fragments()) {
                if (tag != null && tag.equals(fragment.tag)) return fragment;
            }
        }
        return null;
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    public void popBackStack() {
        enqueue(() -> {
            if (backStack.isEmpty()) return;
            BackStackRecord record = backStack.remove(backStack.size() - 1);
            record.reverse();
        });
    }

    /** Same as popBackStack. */
    public void T() {
        popBackStack();
    }

    /** Saves the state of an added fragment, for pager adapters that drop and rebuild fragments. */
    public Bundle b0(Fragment fragment) {
        if (fragment.state <= Fragment.INITIALIZING) return null;
        Bundle state = new Bundle();
        fragment.onSaveInstanceState(state);
        return state;
    }

    /** Transactions and pops run as the main thread's next message, as committed: the fragments stay until then. */
    void enqueue(Runnable action) {
        synchronized (pending) {
            pending.add(action);
            if (scheduled) return;
            scheduled = true;
        }
        new Handler(Looper.getMainLooper()).post(this::executePendingTransactions);
    }

    /** Runs the transactions and pops committed so far (on the main thread). */
    public boolean executePendingTransactions() {
        if (executing) return false;
        executing = true;
        boolean ran = false;
        try {
            for (Runnable action = next(); action != null; action = next()) {
                action.run();
                ran = true;
            }
        } finally {
            executing = false;
        }
        return ran;
    }

    private Runnable next() {
        synchronized (pending) {
            Runnable action = pending.poll();
            if (action == null) scheduled = false;
            return action;
        }
    }

    void addFragment(Fragment fragment, int index) {
        if (!added.contains(fragment)) added.add(index < 0 || index > added.size() ? added.size() : index, fragment);
        fragment.added = true;
        fragment.manager = this;
        moveToExpectedState(fragment);
    }

    /** Removes the fragment; returns where it was in the added list. */
    int removeFragment(Fragment fragment) {
        int index = added.indexOf(fragment);
        added.remove(fragment);
        fragment.added = false;
        moveToExpectedState(fragment);
        return index;
    }

    /** A fragment's view goes below the views of the fragments added after it. */
    int viewIndexFor(Fragment fragment, ViewGroup container) {
        for (int i = added.indexOf(fragment) + 1; i >= 1 && i < added.size(); i++) {
            View above = added.get(i).view;
            if (above != null && above.getParent() == container) return container.indexOfChild(above);
        }
        return container.getChildCount();
    }

    void dispatchState(int state) {
        hostState = state;
        for (Fragment fragment : new ArrayList<>(added)) moveToExpectedState(fragment);
        if (state == Fragment.INITIALIZING) {
            for (BackStackRecord record : backStack) {
                for (Fragment fragment : record.fragments()) moveToState(fragment, Fragment.INITIALIZING);
            }
        }
    }

    void moveToExpectedState(Fragment fragment) {
        int target;
        if (fragment.added) target = hostState;
        else target = fragment.backStackNesting > 0 ? Math.min(hostState, Fragment.CREATED) : Fragment.INITIALIZING;
        moveToState(fragment, target);
    }

    private void moveToState(Fragment f, int target) {
        if (f.state < Fragment.CREATED && target >= Fragment.CREATED) {
            f.host = host();
            f.manager = this;
            f.state = Fragment.CREATED;
            f.performCreate();
        }
        if (f.state < Fragment.VIEW_CREATED && target >= Fragment.VIEW_CREATED) {
            ViewGroup container = f.inflatedContainer;
            if (container == null && f.containerId != 0) {
                View found = parent != null && parent.getView() != null ? parent.getView().findViewById(f.containerId) : null;
                if (found == null) found = host().findViewById(f.containerId);
                if (!(found instanceof ViewGroup)) {
                    throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId) + " for fragment " + f);
                }
                container = (ViewGroup) found;
            }
            f.state = Fragment.VIEW_CREATED;
            f.performCreateView(container, this);
        }
        if (f.state < Fragment.STARTED && target >= Fragment.STARTED) {
            f.state = Fragment.STARTED;
            f.performStart();
        }
        if (f.state < Fragment.RESUMED && target >= Fragment.RESUMED) {
            f.state = Fragment.RESUMED;
            f.performResume();
        }
        if (f.state > Fragment.STARTED && target <= Fragment.STARTED) {
            f.state = Fragment.STARTED;
            f.performPause();
        }
        if (f.state > Fragment.VIEW_CREATED && target <= Fragment.VIEW_CREATED) {
            f.state = Fragment.VIEW_CREATED;
            f.performStop();
        }
        if (f.state > Fragment.CREATED && target <= Fragment.CREATED) {
            f.state = Fragment.CREATED;
            f.performDestroyView();
        }
        if (f.state > Fragment.INITIALIZING && target <= Fragment.INITIALIZING) {
            f.state = Fragment.INITIALIZING;
            f.performDestroy();
        }
    }
}
