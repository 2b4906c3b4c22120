// Stand-in for AndroidX profileinstaller DeviceProfileWriter, holding its diagnostics callback.
package androidx.profileinstaller;

import provider.ProviderResultListener;

public class DeviceProfileWriter {
    public ProviderResultListener mDiagnostics;
}
