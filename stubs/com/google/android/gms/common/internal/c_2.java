// Stand-in for a Play services client callback interface (obfuscated name); its members are not called here.
package com.google.android.gms.common.internal;

public interface c_2 {
}
