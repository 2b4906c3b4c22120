// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): thrown when the catalog is asked for before init succeeded.
package io.privonor.sdk;

public class PlaytimeNotInitializedException extends PlaytimeException {
    public PlaytimeNotInitializedException(String message) {
        super(message);
    }
}
