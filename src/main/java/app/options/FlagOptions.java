/*
 * An options value that copies an enabled flag and a label from a FlagBuilder. equals and hashCode
 * are both based on those two fields. defaultInstance is built once from FlagBuilder(17).
 */
package app.options;

import com.google.android.gms.common.api.e_2;

import app.flags.FlagBuilder;

import java.util.Arrays;

public final class FlagOptions implements e_2 {
    public static final FlagOptions defaultInstance = new FlagOptions(new FlagBuilder(17));
    public final boolean enabled;
    public final String label;

    public FlagOptions(FlagBuilder flagBuilder) {
        // booleanValue unboxes the builder's Boolean, so a null enabled throws
        // NullPointerException here.
        this.enabled = flagBuilder.enabled.booleanValue();
        this.label = flagBuilder.label;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlagOptions)) {
            return false;
        }
        FlagOptions flagOptions = (FlagOptions) obj;
        flagOptions.getClass();
        // The first check compares two literal nulls, so equality comes down to enabled and label.
        if (com.bumptech.glide.c_2.v(null, null) && this.enabled == flagOptions.enabled && com.bumptech.glide.c_2.v(this.label, flagOptions.label)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The leading null matches the null pair in equals, so objects that are equal also hash
        // alike.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.label});
    }
}
