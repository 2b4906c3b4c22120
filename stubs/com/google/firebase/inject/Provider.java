// Stand-in for Firebase inject Provider (not served here).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
