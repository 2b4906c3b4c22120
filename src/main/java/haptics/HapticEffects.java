package haptics;

import android.os.VibrationEffect;

/** The short tick played on a long press. */
public final class HapticEffects {
    private HapticEffects() {
    }

    public static VibrationEffect getEffect() {
        return VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
