// Stand-in for Firebase's additional-user-info implementation (shipped obfuscated name); only its type is used.
package com.google.firebase.auth.internal;

public class zzx {
}
