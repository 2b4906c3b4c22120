// Stand-in for AndroidX profileinstaller DeviceProfileWriter: c = its diagnostics callback.
package androidx.profileinstaller;

import provider.ProviderResultListener;

public class DeviceProfileWriter {
    public ProviderResultListener c;
}
