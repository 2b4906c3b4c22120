/*
 * native-lib: the app's native code.
 *
 * NativeUtils.decryptTerrain(byte[]) undoes the game server's terrain encoding: the server
 * zlib-compresses the map's digit string and XORs each byte with a keystream, byte i with the low
 * byte of state_i, where state_0 = TERRAIN_SEED and state_{i+1} = state_i * 1103515245 + 12345
 * (mod 2^32), taking bits 16..23. The result is the zlib data again, which the caller inflates.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define TERRAIN_SEED 0x5eed7e11u

JNIEXPORT jbyteArray JNICALL
Java_com_dorvefen_privevo_NativeUtils_decryptTerrain(JNIEnv *env, jclass clazz, jbyteArray src) {
    (void) clazz;
    if (src == NULL) {
        return NULL;
    }
    jsize len = (*env)->GetArrayLength(env, src);
    jbyte *in = (*env)->GetByteArrayElements(env, src, NULL);
    jbyteArray out = (*env)->NewByteArray(env, len);
    if (in == NULL || out == NULL) {
        if (in != NULL) {
            (*env)->ReleaseByteArrayElements(env, src, in, JNI_ABORT);
        }
        return out;
    }
    jbyte *buf = malloc(len > 0 ? (size_t) len : 1);
    uint32_t state = TERRAIN_SEED;
    for (jsize i = 0; i < len; i++) {
        buf[i] = (jbyte) (in[i] ^ (jbyte) ((state >> 16) & 0xff));
        state = state * 1103515245u + 12345u;
    }
    (*env)->SetByteArrayRegion(env, out, 0, len, buf);
    free(buf);
    (*env)->ReleaseByteArrayElements(env, src, in, JNI_ABORT);
    return out;
}
