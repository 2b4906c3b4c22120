// Stand-in for Play services' Auth API descriptor (renamed).
package app.options;

import app.gms.SmsClientBuilder;

import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;

public final class AuthApi {
    public static final i_2 API = new i_2("Auth.API", new SmsClientBuilder(2), new h_2());
}
