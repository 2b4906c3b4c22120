// Stand-in for AndroidX HandlerCompat.Api28Impl (renamed into an app package).
package os;

import android.os.Handler;
import android.os.Looper;

public final class HandlerApi28 {
    private HandlerApi28() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
