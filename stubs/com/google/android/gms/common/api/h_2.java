// Stand-in for Play services Api.ClientKey (obfuscated name): identity only.
package com.google.android.gms.common.api;

public final class h_2 {
}
