/*
 * Fragment that inflates one fixed game layout and adds no behaviour of its own; both view
 * callbacks are final, so subclasses cannot replace the inflated view.
 */
package com.dorvefen.privevo.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;

public class BaseFragment
        extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_base, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
