// Stand-in for AndroidX ProfileInstallReceiver (not served here): there are no ART profiles to install, so every command is answered "nothing done".
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        setResultCode(0);
    }
}
