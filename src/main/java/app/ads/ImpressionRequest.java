/*
 * A request subclass whose behaviour depends on the type code fixed at construction. Type 2 treats
 * body as an ApiRequest and sends its extra JSONObject as a UTF-8 JSON body with a matching
 * Content-Type header. Types 0 and 1 send no body and only log non-200 responses, under COINZILLA
 * or NATIVEAD. Any other type keeps the base parsing. The superclass calls these overrides when it
 * sends the request and parses the response.
 */
package app.ads;

import net.ErrorListener;
import logging.AppLog;
import net.ParsedResponse;
import net.RawResponse;
import net.SuccessListener;

import android.util.Log;

import app.api.ApiRequest;
import app.api.ServerApi;

import requests.BaseRequest;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ImpressionRequest extends BaseRequest {

    /**
     * Only type 2 casts this, to ApiRequest, so other types can pass any object, such as the
     * CoinzillaAd itself.
     */
    public final Object body;
    public final int type;

    public ImpressionRequest(Object body, int method, String url, SuccessListener successListener,
                             ErrorListener errorListener, int type) {
        super(method, url, successListener, errorListener);
        this.type = type;
        this.body = body;
    }

    @Override
    public final byte[] getBody() {
        // Null means no request body, and it is returned for every case except type 2 with a
        // non-null extra.
        byte[] bArr = null;
        switch (this.type) {
            case 2:
                String paramsEncoding = "utf-8";
                try {
                    ApiRequest request = (ApiRequest) this.body;
                    // A null extra on a type 2 request yields a null body, while the JSON
                    // Content-Type header is still sent.
                    if (request.extra != null) {
                        bArr = ((JSONObject) request.extra).toString().getBytes(paramsEncoding);
                    }
                } catch (UnsupportedEncodingException e) {
                    String str = "Volley";
                    Log.wtf(str, AppLog.formatMessage("Unsupported Encoding while trying to get the bytes of %s using %s",
                            (JSONObject) ((ApiRequest) this.body).extra, paramsEncoding));
                }
            // Case 2 has no break and falls through to here to return bArr.
            default:
                return bArr;
        }
    }

    @Override
    public final Map getHeaders() {
        switch (this.type) {
            case 2:
                HashMap hashMap = new HashMap();
                hashMap.put("Content-Type", "application/json; charset=utf-8");
                return hashMap;
            default:
                // Types other than 2 add no headers.
                return Collections.emptyMap();
        }
    }

    @Override
    public final ParsedResponse parseNetworkResponse(RawResponse response) {
        int statusCode = response.statusCode;
        switch (this.type) {
            case 0:
                // A non-200 status is only reported, and the response still goes to the base
                // parser unchanged.
                if (statusCode != 200) {
                    new ServerApi(1);
                    ServerApi.sendDebugLog("COINZILLA", "requestImpression status code: " + statusCode);
                }
                return super.parseNetworkResponse(response);
            case 1:
                if (statusCode != 200) {
                    new ServerApi(1);
                    ServerApi.sendDebugLog("NATIVEAD", "requestImpression status code: " + statusCode);
                }
                return super.parseNetworkResponse(response);
            default:
                return super.parseNetworkResponse(response);
        }
    }
}
