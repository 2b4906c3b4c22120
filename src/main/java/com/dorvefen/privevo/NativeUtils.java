/*
 * Declares one static native method that takes and returns byte arrays.
 */
package com.dorvefen.privevo;

public abstract class NativeUtils {

    public static native byte[] decryptTerrain(byte[] src);
}
