/*
 * Pager adapter with exactly two pages, each a new TasksFragment whose "type" argument is the page
 * position.
 */
package app.privevo.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class TwoPageAdapter extends androidx.viewpager2.adapter.f_2 {

    /**
     * When true, pages created afterwards also get the "blinktask" behavior argument; pages
     * created earlier keep their arguments.
     */
    public boolean isLoaded = false;

    public TwoPageAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Page 0 lists the actual tasks and page 1 the completed ones.
        TasksFragment fragment = new TasksFragment();
        Bundle args = new Bundle();
        args.putInt("type", position);
        if (isLoaded) {
            args.putString("behavior", "blinktask");
        }
        fragment.setArguments(args);
        return fragment;
    }
}
