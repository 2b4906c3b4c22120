// Stand-in for Play services Api.AbstractClientBuilder (obfuscated name).
package com.google.android.gms.common.api;

public abstract class a_2 {
}
