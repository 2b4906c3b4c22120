// Stand-in for Firebase's reCAPTCHA-config failure (shipped obfuscated name).
package com.google.firebase.auth.internal;

public class zzbu extends Exception {
}
