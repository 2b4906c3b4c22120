/*
 * Shows the swap screen. It inflates a fixed layout and keeps references to the main container,
 * progress bar, info text and swap button. As soon as the view exists, it asks the server for swap
 * information.
 */
package com.dorvefen.privevo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiRequest;
import app.privevo.ui.ServerResponseHandler;

public class NanoSwapFragment extends Fragment {

    public LinearLayout layoutMain;
    public View progressBar;
    public TextView textSwapInfo;
    public Button buttonSwap;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_nanoswap, container, false);

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // getView() returns the view built in onCreateView; these fields are set only from this
        // point on and are null before.
        layoutMain = (LinearLayout)getView().findViewById( R.id.layout_main );
        progressBar = getView().findViewById( R.id.progress_bar );
        textSwapInfo = (TextView)getView().findViewById( R.id.text_swap_info );
        buttonSwap = (Button)getView().findViewById( R.id.button_swap );

        // get swap info

        String postdata = "data=swapinfo";
        // The form-encoded body asks /getdata for swap info, and the reply goes to a
        // ServerResponseHandler created with this fragment and the value 2.
        ApiRequest apiRequest = new ApiRequest(
                "/getdata",
                postdata,
                42,
                new ServerResponseHandler(NanoSwapFragment.this,2),
                0
        );
        apiRequest.execute(0);

    }

}
