// Stand-in for Firebase auth's response base (shipped obfuscated name).
package com.google.android.gms.internal.firebase_auth_api;

public abstract class zzagi {
}
