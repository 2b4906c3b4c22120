// Stand-in for the Playtime SDK protection module (renamed, obfuscated; not served here): the device-integrity check, switched on once the terms are accepted.
package io.privonor.protection;

import android.content.Context;

import app.backend.Logger2;
import app.provider.ConfigValues;

public final class d_2 {
    /** Where failures of the integrity requests end up: they are logged. */
    public static final i_2 g = new i_2() {
        @Override
        public void a() {
        }

        @Override
        public void b(Exception error) {
            Logger2.logWarningWithCause("PrivonorProtection", "Integrity request failed", error);
        }

        @Override
        public void c(org.json.JSONObject response) {
        }
    };

    private String token;

    /** Turns the integrity check on or off ("bi"). */
    public static void m(Context context, boolean enabled) {
        ConfigValues values = new ConfigValues(0);
        values.putBoolean("bi", enabled);
        values.apply(context);
    }

    /** Keeps the integrity token the device returned. */
    public void g(String token) {
        this.token = token;
    }
}
