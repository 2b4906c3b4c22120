// Stand-in for Gson (under the name some SDK code uses); the mapping lives in j8.m_2.
package json;

import f6.h_2;
import j8.m_2;
import j8.o_2;

public final class JsonMapper extends m_2 {
    public Object convert(JsonElement element, Class type) {
        return c((o_2) element, type);
    }

    public Object fromJson(Class type, String json) {
        return c(h_2.i(json), type);
    }
}
