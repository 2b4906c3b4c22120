// Stand-in for the Playtime SDK protection module (renamed, obfuscated; not served here): the callback of its backend requests.
package io.privonor.protection;

import org.json.JSONObject;

public interface i_2 {
    /** A success without a body. */
    void a();

    void b(Exception error);

    void c(JSONObject response);
}
