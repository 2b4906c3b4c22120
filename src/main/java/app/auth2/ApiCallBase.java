/*
 * Base for calls bound to AuthApi.API on a given client; setResult casts any object to s_2, so a
 * value of another type throws ClassCastException.
 */
package app.auth2;

import app.options.AuthApi;

import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.s_2;

public abstract class ApiCallBase extends com.google.android.gms.common.api.internal.d_2 {
    public ApiCallBase(o_2 apiClient) {
        super(AuthApi.API, apiClient);
    }

    @Override
    public final void setResult(Object obj) {
        super.setResult((s_2) obj);
    }
}
