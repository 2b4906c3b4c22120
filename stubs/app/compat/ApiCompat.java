// Stand-in for AndroidX PrecomputedTextCompat.Params API 29 helpers (renamed into an app package).
package app.compat;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class ApiCompat {
    private ApiCompat() {
    }

    public static PrecomputedText.Params.Builder paramsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static PrecomputedText.Params build(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
