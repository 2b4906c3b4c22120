// Stand-in for AndroidX BiometricManager (not served here): answers from the device's biometric hardware and screen lock.
package androidx.biometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;

public final class BiometricManager {
    public static final int BIOMETRIC_SUCCESS = 0;
    public static final int BIOMETRIC_STATUS_UNKNOWN = -1;
    public static final int BIOMETRIC_ERROR_UNSUPPORTED = -2;
    public static final int BIOMETRIC_ERROR_HW_UNAVAILABLE = 1;
    public static final int BIOMETRIC_ERROR_NONE_ENROLLED = 11;
    public static final int BIOMETRIC_ERROR_NO_HARDWARE = 12;
    public static final int BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED = 15;
    private static final int DEVICE_CREDENTIAL = 1 << 15;

    private final Context context;

    private BiometricManager(Context context) {
        this.context = context;
    }

    public static BiometricManager from(Context context) {
        return new BiometricManager(context);
    }

    /**
     * With biometric hardware the platform decides; without it only the device credential (screen
     * lock) can serve, which counts as enrolled only when the device is secured.
     */
    public int canAuthenticate(int authenticators) {
        PackageManager pm = context.getPackageManager();
        boolean hardware = pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                || pm.hasSystemFeature(PackageManager.FEATURE_FACE)
                || pm.hasSystemFeature(PackageManager.FEATURE_IRIS);
        if (hardware && (authenticators & ~DEVICE_CREDENTIAL) != 0) {
            android.hardware.biometrics.BiometricManager platform = context.getSystemService(android.hardware.biometrics.BiometricManager.class);
            if (platform != null) return platform.canAuthenticate(authenticators);
        }
        if ((authenticators & DEVICE_CREDENTIAL) == 0) return BIOMETRIC_ERROR_NO_HARDWARE;
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        return keyguard != null && keyguard.isDeviceSecure() ? BIOMETRIC_SUCCESS : BIOMETRIC_ERROR_NONE_ENROLLED;
    }
}
