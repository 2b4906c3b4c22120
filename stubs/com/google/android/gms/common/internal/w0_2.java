// Stand-in for Play services' certificate base (obfuscated name).
package com.google.android.gms.common.internal;

public abstract class w0_2 implements x0_2 {
}
