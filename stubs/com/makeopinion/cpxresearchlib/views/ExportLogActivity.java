// Stand-in for the CPX Research log export screen (not served here).
package com.makeopinion.cpxresearchlib.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ExportLogActivity extends Activity {
    /** Log text shown by the screen. */
    public static String c = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView log = new TextView(this);
        log.setText(c);
        setContentView(log);
    }
}
