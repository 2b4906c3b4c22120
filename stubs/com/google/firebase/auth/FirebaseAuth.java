// Stand-in for FirebaseAuth (not served here); only its type is used.
package com.google.firebase.auth;

public class FirebaseAuth {
}
