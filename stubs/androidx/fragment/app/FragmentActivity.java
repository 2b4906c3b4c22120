// Stand-in for AndroidX FragmentActivity (not served here).
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayDeque;

/**
 * Hosts fragments: they follow the activity's lifecycle, Back pops the fragment back stack first,
 * and results of activities a fragment started go back to that fragment.
 */
public class FragmentActivity extends g0_2 {
    private final FragmentManager fragments = new FragmentManager(this, null);
    private final SparseArray<Fragment> resultTargets = new SparseArray<>();
    /** Fragments whose onCreateView is running, innermost first. */
    final ArrayDeque<Fragment> inflating = new ArrayDeque<>();

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatchState(Fragment.VIEW_CREATED);
    }

    /** A FragmentContainerView in a layout adds its fragment to the fragment whose view is being made, or to this activity. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if ("androidx.fragment.app.FragmentContainerView".equals(name)) {
            Fragment owner = inflating.peek();
            return new FragmentContainerView(context, attrs, owner != null ? owner.getChildFragmentManager() : fragments);
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.executePendingTransactions();
        fragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.dispatchState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.dispatchState(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatchState(Fragment.INITIALIZING);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (fragments.getBackStackEntryCount() > 0) {
            fragments.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode != -1) resultTargets.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = resultTargets.get(requestCode);
        if (fragment != null) {
            resultTargets.remove(requestCode);
            fragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
