// Stand-in for AndroidX profileinstaller DeviceProfileWriter (obfuscated name): c = its diagnostics callback.
package r1;

import provider.ProviderResultListener;

public class a_2 {
    public ProviderResultListener c;
}
