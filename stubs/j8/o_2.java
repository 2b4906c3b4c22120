// Stand-in for Gson's JsonElement (obfuscated name).
package j8;

import json.JsonArray;
import json.JsonElement;

public abstract class o_2 extends JsonElement {
    /** getAsBoolean. */
    public boolean b() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /** getAsInt. */
    public int c() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /** getAsString. */
    public String f() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /** getAsJsonArray. */
    public n_2 d() {
        if (this instanceof n_2) {
            return (n_2) this;
        }
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    /** getAsJsonObject. */
    public r_2 e() {
        if (this instanceof r_2) {
            return (r_2) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public JsonArray asArray() {
        return d();
    }
}
