// Stand-in for Play services' certificate interface (obfuscated name).
package com.google.android.gms.common.internal;

public interface x0_2 {
}
