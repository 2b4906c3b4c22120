// Stand-in for Play services GoogleApiClient (obfuscated name).
package com.google.android.gms.common.api;

public abstract class o_2 {
}
