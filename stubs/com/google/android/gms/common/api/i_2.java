// Stand-in for Play services Api (obfuscated name): a named API with its client builder and key.
package com.google.android.gms.common.api;

public final class i_2 {
    public final String name;
    public final a_2 clientBuilder;
    public final h_2 clientKey;

    public i_2(String name, a_2 clientBuilder, h_2 clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }
}
