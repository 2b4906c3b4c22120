package com.dorvefen.privevo;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.OptionsHost;
import app.privevo.ui.LicenseItem;
import app.privevo.ui.MultiTypeAdapter;

import java.util.ArrayList;

public class LicenserActivity extends OptionsHost {

    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.licenser_activity);

        // The RecyclerView gets a vertical LinearLayoutManager, so entries stack top to bottom in
        // insertion order.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // A raw ArrayList, filled below with LicenseItem objects alone.
        ArrayList parcelables = new ArrayList<>();

        // Each entry uses the shared Apache 2.0 license text resource except one, which uses the
        // MIT text.
        parcelables.add( new LicenseItem(

                "Android Support Libraries",
                "Copyright (C) 2011 The Android Open Source Project",
                getResources().getString(R.string.apache2_license_text)
                )
        );

        parcelables.add( new LicenseItem(

                "Android Volley",
                "Copyright (C) 2015 The Android Open Source Project",
                getResources().getString(R.string.apache2_license_text)
                )
        );

        parcelables.add( new LicenseItem(

                "GDPRDialog",
                "Copyright Jane Doe",
                getResources().getString(R.string.apache2_license_text)
                )
        );

        // This entry takes the MIT license text rather than the Apache one.
        parcelables.add( new LicenseItem(

                "Alerter",
                "Copyright 2017 Tapadoo, Dublin.",
                getResources().getString(R.string.mit_license_text)
                )
        );

        parcelables.add( new LicenseItem(

                "CircularProgressBar",
                "Copyright 2018 JOHN ROE",
                getResources().getString(R.string.apache2_license_text)
                )
        );

        parcelables.add( new LicenseItem(

                "Country Code Picker Library",
                "Copyright (C) 2016 Alex Example",
                getResources().getString(R.string.apache2_license_text)
                )
        );

        parcelables.add( new LicenseItem(

                "nv-websocket-client",
                "Copyright (C) 2016 Neo Visionaries Inc",
                getResources().getString(R.string.apache2_license_text)
                )
        );

        parcelables.add( new LicenseItem(

                "Sonic-Water-Wave-Animation",
                "Copyright 2021 Sam Sample",
                getResources().getString(R.string.apache2_license_text)
                )
        );

        // The adapter receives this activity and the finished list; nothing is added to the list
        // after it is attached.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(LicenserActivity.this,parcelables);
        recyclerView.setAdapter(multiTypeAdapter);

    }
}
