// Stand-in for Volley's Request/StringRequest (renamed in this tree).
package requests;

import net.ErrorListener;
import net.ParsedResponse;
import net.RawResponse;
import net.RequestError;
import net.RetryPolicy;
import net.SuccessListener;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request: method 0 is GET, 1 is POST. The reply body is decoded as a String and handed to
 * the success listener; any failure goes to the error listener. Both run on the main thread.
 */
public class BaseRequest {
    public final int method;
    public final String url;
    private final SuccessListener successListener;
    private final ErrorListener errorListener;
    public RetryPolicy retryPolicy = new RetryPolicy(2500, 1);
    public boolean shouldCache;
    public final Object lock = new Object();
    public boolean delivered;
    /** The application that made the request; under Robolectric each test has its own. */
    public final android.app.Application application = currentApplication();

    /** The running application, or null between two of them (under Robolectric, between tests). */
    public static android.app.Application currentApplication() {
        try {
            return android.app.ActivityThread.currentApplication();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public BaseRequest(int method, String url, SuccessListener successListener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    /** A trace point in the request's life; kept only in the debug log. */
    public void addMarker(String marker) {
        android.util.Log.v("BaseRequest", marker + " " + url);
    }

    public String getCacheKey() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public byte[] getBody() {
        return null;
    }

    /** Decodes the body with the charset of its Content-Type (ISO-8859-1 when none is named). */
    public ParsedResponse parseNetworkResponse(RawResponse response) {
        String text;
        try {
            text = new String(response.data, charsetOf(response.headers));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        return new ParsedResponse(text, null);
    }

    public void deliverResponse(Object result) {
        if (successListener != null) {
            successListener.onResponse(result);
        }
    }

    public void deliverError(RequestError error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    /** The charset named by a Content-Type header, ISO-8859-1 when there is none. */
    public static String charsetOf(Map<String, String> headers) {
        String type = headers == null ? null : headers.get("Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return "ISO-8859-1";
    }
}
