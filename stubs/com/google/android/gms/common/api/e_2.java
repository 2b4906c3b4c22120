// Stand-in for Play services Api.ApiOptions (obfuscated name).
package com.google.android.gms.common.api;

public interface e_2 {
    /** NO_OPTIONS */
    e_2 m = new e_2() {
    };
}
