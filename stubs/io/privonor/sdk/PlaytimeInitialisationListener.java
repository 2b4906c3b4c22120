// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): init callback.
package io.privonor.sdk;

public interface PlaytimeInitialisationListener {
    void onInitialisationFinished();

    void onInitialisationError(Exception exception);
}
