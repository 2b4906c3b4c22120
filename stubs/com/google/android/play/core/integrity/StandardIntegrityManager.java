// Stand-in for Play Integrity's StandardIntegrityManager (not served here); only its token type is used.
package com.google.android.play.core.integrity;

public interface StandardIntegrityManager {
    abstract class StandardIntegrityToken {
        public abstract String token();
    }
}
