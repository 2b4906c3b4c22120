// Stand-in for an Adscend Media SDK support screen (not served here): shows its title.
package com.adscendmedia.sdk.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dispatch.OptionsHost;

/** e is the tab shown and n its fragment. */
public class SupportActivity extends OptionsHost {
    public int e;
    public Fragment n;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Screens.page(this, "Support");
    }
}
