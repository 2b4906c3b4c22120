// Stand-in for Gson's JsonObject (obfuscated name).
package j8;

import java.util.LinkedHashMap;

public final class r_2 extends o_2 {
    /** The members, in document order. */
    public final LinkedHashMap<String, o_2> a = new LinkedHashMap<>();

    /** get(name). */
    public o_2 g(String name) {
        return a.get(name);
    }
}
