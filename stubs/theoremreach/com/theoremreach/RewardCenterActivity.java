// Stand-in for the TheoremReach reward center screen (not served here): shows its title, reports closed when finished.
package theoremreach.com.theoremreach;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public class RewardCenterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("TheoremReach rewards");
        TextView title = new TextView(this);
        title.setText(getTitle());
        setContentView(title);
    }

    /** Opens a link the reward center page asked for. */
    public static void k(RewardCenterActivity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TheoremReach sdk = TheoremReach.getInstance();
        if (isFinishing() && sdk != null && sdk.listener != null) {
            sdk.listener.onRewardCenterClosed();
        }
    }
}
