// Stand-in for Play services Result (obfuscated name).
package com.google.android.gms.common.api;

public interface s_2 {
}
