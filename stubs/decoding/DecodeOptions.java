// Stand-in for Glide's Options: the values set for the Options of one load.
package decoding;

import java.util.HashMap;
import java.util.Map;

import app.load.Option;
import bitmap.BitmapFormat;

public final class DecodeOptions {
    /** Preferred bitmap format. */
    public static final Option FORMAT_OPTION = new Option("decode-format", BitmapFormat.PREFER_ARGB_8888);

    private final Map<Option, Object> values = new HashMap<>();

    public DecodeOptions set(Option option, Object value) {
        values.put(option, value);
        return this;
    }

    public Object get(Option option) {
        return values.containsKey(option) ? values.get(option) : option.defaultValue;
    }

    public void putAll(DecodeOptions other) {
        values.putAll(other.values);
    }
}
