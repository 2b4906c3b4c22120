// Stand-in for the Playtime SDK protection module (renamed, obfuscated; not served here): thrown when this build may not use the service.
package io.privonor.protection;

public class e_2 extends RuntimeException {
    public e_2(String message) {
        super(message);
    }
}
