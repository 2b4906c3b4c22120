package app.privevo.ui;

import androidx.fragment.app.Fragment;

public final class TwoPageAdapter extends androidx.viewpager2.adapter.f_2 {

    public boolean isLoaded = false;

    public TwoPageAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        // Always two pages, regardless of isLoaded.
        return 2;
    }
}
