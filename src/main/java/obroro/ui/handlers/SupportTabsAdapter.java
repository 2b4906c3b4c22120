/*
 * Supplies the tab count for the support screen and handles a fragment leaving a position. The
 * count is read once, from the length of the support_tabs array, when the adapter is built.
 * a(position, fragment) updates the per-position lists e and f for the fragment being dropped, and
 * clears the activity's n when position equals the activity's e.
 */
package obroro.ui.handlers;

import android.content.res.TypedArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.h1_2;
import androidx.fragment.app.FragmentManager;

import com.adscendmedia.sdk.ui.SupportActivity;
import com.dorvefen.privevo.R;

import java.util.ArrayList;

public final class SupportTabsAdapter extends h1_2 {
    private final SupportActivity activity;
    private final int tabCount;

    public SupportTabsAdapter(SupportActivity supportActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = supportActivity;
        // Only the count is kept; the TypedArray is recycled right after its length is read.
        TypedArray tabTitles = supportActivity.getResources().obtainTypedArray(R.array.support_tabs);
        this.tabCount = tabTitles.length();
        tabTitles.recycle();
    }

    @Override
    public final int b() {
        return this.tabCount;
    }

    @Override
    public final void a(int position, Fragment fragment) {
        androidx.fragment.app.BackStackRecord constraintLayout = this.d;
        FragmentManager fragmentManager = this.b;
        // d is created lazily from the adapter's FragmentManager and reused by later calls.
        if (constraintLayout == null) {
            fragmentManager.getClass();
            this.d = new androidx.fragment.app.BackStackRecord(fragmentManager);
        }
        // Grow the saved-state list until the position fits
        ArrayList savedStates;
        while (true) {
            savedStates = this.e;
            if (savedStates.size() > position) {
                break;
            }
            savedStates.add(null);
        }
        // Added fragments store fragmentManager.b0(fragment) and fragments not added store null.
        // For example, position 3 with e of size 1 first appends three nulls, making the size 4.
        savedStates.set(position, fragment.isAdded() ? fragmentManager.b0(fragment) : null);
        // f is not grown like e, so it must already hold more than position entries, or set throws
        // IndexOutOfBoundsException.
        this.f.set(position, null);
        this.d.h(fragment);
        // g is cleared only when it equals this same fragment.
        if (fragment.equals(this.g)) {
            this.g = null;
        }
        SupportActivity supportActivity = this.activity;
        if (position == supportActivity.e) {
            supportActivity.n = null;
        }
    }
}
