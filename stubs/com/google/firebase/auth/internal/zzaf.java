// Stand-in for Firebase's user implementation (shipped obfuscated name); only its type is used.
package com.google.firebase.auth.internal;

public class zzaf {
}
