/*
 * Click handler for DialogActivity2 whose type, fixed at construction, decides what the stored
 * string means. Type 0 treats it as a URL and starts an ACTION_VIEW intent through the activity.
 * Any other type passes it to the activity's showWithdrawalStatusInfo.
 */
package app.privevo.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorvefen.privevo.DialogActivity2;

@SuppressWarnings("all")
public final class DialogClickListener implements View.OnClickListener {

    public final int type;
    public final String data;
    public final DialogActivity2 activity;

    public DialogClickListener(DialogActivity2 activity, String data, int type) {
        this.type = type;
        this.activity = activity;
        this.data = data;
    }

    public void onClick(View view) {
        DialogActivity2 activity;
        switch (type) {
            case 0:
                activity = this.activity;
                final String url = this.data;

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                break;

            default:
                activity = this.activity;

                activity.showWithdrawalStatusInfo(data);
        }
    }
}
