// Stand-in for Firebase AuthResult (not served here).
package com.google.firebase.auth;

public interface AuthResult {
    Object getUser();

    Object getAdditionalUserInfo();
}
