// Stand-in for AndroidX ActivityResultContracts (not served here).
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    /** Asks for one runtime permission; the result is whether it was granted. */
    public static final class RequestPermission {
    }
}
