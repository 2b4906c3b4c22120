// Stand-in for Play services Api.Client (obfuscated name).
package com.google.android.gms.common.api;

public interface g_2 extends b_2 {
    void disconnect(String reason);
}
