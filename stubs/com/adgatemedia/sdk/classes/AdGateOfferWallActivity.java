// Stand-in for the AdGate Media offer wall screen (not served here): shows its title, reports closed when finished.
package com.adgatemedia.sdk.classes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdGateOfferWallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("AdGate Media offers");
        TextView title = new TextView(this);
        title.setText(getTitle());
        setContentView(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdGateMedia sdk = AdGateMedia.getInstance();
        if (isFinishing() && sdk != null && sdk.closedListener != null) {
            AdGateMedia.OnOfferWallClosed listener = sdk.closedListener;
            sdk.closedListener = null;
            listener.onOfferWallClosed();
        }
    }
}
