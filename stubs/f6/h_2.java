// Stand-in for Gson's JsonParser (obfuscated name), parsing with org.json.
package f6;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

import j8.n_2;
import j8.o_2;
import j8.q_2;
import j8.r_2;
import j8.s_2;

public final class h_2 {
    /** parseString. */
    public static o_2 i(String json) {
        try {
            return tree(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new IllegalStateException("Malformed JSON", e);
        }
    }

    private static o_2 tree(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            r_2 result = new r_2();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.a.put(key, tree(object.get(key)));
            }
            return result;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            n_2 result = new n_2();
            for (int i = 0; i < array.length(); i++) {
                result.add(tree(array.get(i)));
            }
            return result;
        }
        if (value == null || value == JSONObject.NULL) {
            return q_2.INSTANCE;
        }
        return new s_2(value);
    }
}
