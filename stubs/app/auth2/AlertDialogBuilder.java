// Stand-in for a Play services auth service binder proxy (renamed; not the app's dialog builder).
package app.auth2;

import android.os.IBinder;

import com.google.android.gms.internal.auth_api.zba;

public class AlertDialogBuilder extends zba {
    public AlertDialogBuilder(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
