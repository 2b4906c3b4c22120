// Stand-in for a Play services auth client (renamed): the connected auth service and the client's options.
package app.auth2;

import android.os.DeadObjectException;
import android.os.Parcelable;

import com.google.android.gms.common.api.b_2;

public class AuthClient implements b_2 {
    public final Parcelable options;
    private final AlertDialogBuilder service;

    public AuthClient(AlertDialogBuilder service, Parcelable options) {
        this.service = service;
        this.options = options;
    }

    public AlertDialogBuilder getService() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }
}
