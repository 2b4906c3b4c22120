// Stand-in for the CPX Research survey wall screen (not served here): shows its title.
package com.makeopinion.cpxresearchlib.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.cpx.CpxWebViewListener;

public class CPXWebViewActivity extends Activity {
    /** The listener of the wall that is open. */
    public static CpxWebViewListener z;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("CPX Research surveys");
        TextView title = new TextView(this);
        title.setText(getTitle());
        setContentView(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && z != null) {
            z.notifyClosed();
            z = null;
        }
    }
}
