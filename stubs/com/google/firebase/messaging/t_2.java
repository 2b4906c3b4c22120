// Stand-in for Firebase messaging's SharedPreferencesQueue (obfuscated name): a queue saved as one separated preference string.
// The Playtime SDK's network request has the same obfuscated name: b its address, a its JSON body (null for a GET).
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class t_2 {
    public final SharedPreferences d;
    public final String a;
    public final String b;
    public final ArrayDeque<String> e = new ArrayDeque<>();

    public t_2(SharedPreferences prefs, String key, String separator) {
        this.d = prefs;
        this.a = key;
        this.b = separator;
    }
}
