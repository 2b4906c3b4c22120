// Stand-in for a Play services GmsClient (renamed): holds the connected service interface.
package service;

import android.os.DeadObjectException;
import android.os.IInterface;

public class ServiceClient {
    private final IInterface service;

    public ServiceClient(IInterface service) {
        this.service = service;
    }

    public IInterface getService() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }
}
