// Stand-in for Gson's JsonArray (obfuscated name).
package j8;

import json.JsonArray;

public final class n_2 extends JsonArray {
}
