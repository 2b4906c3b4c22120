// Stand-in for Play services API client builders (renamed, merged): kind tells which API's client it builds.
package app.gms;

import com.google.android.gms.common.api.a_2;

public final class SmsClientBuilder extends a_2 {
    public final int kind;

    public SmsClientBuilder(int kind) {
        this.kind = kind;
    }
}
