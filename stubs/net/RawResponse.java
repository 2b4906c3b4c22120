// Stand-in for Volley's NetworkResponse (renamed in this tree).
package net;

import java.util.Map;

/** Status, body bytes and headers of one HTTP reply (or of a cached one). */
public class RawResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public RawResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
