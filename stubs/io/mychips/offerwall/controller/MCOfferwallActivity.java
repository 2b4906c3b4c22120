// Stand-in for the MyChips offer wall screen (not served here): shows its title.
package io.mychips.offerwall.controller;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MCOfferwallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("MyChips offers");
        TextView title = new TextView(this);
        title.setText(getTitle());
        setContentView(title);
    }
}
