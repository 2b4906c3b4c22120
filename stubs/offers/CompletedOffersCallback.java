// Stand-in for the offerwall SDK's completed-offers callback.
package offers;

import java.util.ArrayList;

public interface CompletedOffersCallback {
    void onOffersCompleted(ArrayList offers);

    void onFailure();
}
