// Stand-in for Play services GoogleApi.Settings.Builder (obfuscated name).
package b4;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApi;

public final class c_2 {
    public j4.a_2 b;
    public Looper c;

    public c_2(int kind, int unused) {
    }

    /** build: without a looper, results come on the main looper. */
    public GoogleApi.Settings c() {
        return new GoogleApi.Settings(b, c == null ? Looper.getMainLooper() : c);
    }
}
