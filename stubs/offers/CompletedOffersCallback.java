// Stand-in for the offerwall SDK's completed-offers callback: the offer list's name for the
// callback that the completed-offers call hands its rewards to (offers.OffersCallback).
package offers;

import java.util.ArrayList;

public interface CompletedOffersCallback extends OffersCallback {
    void onOffersCompleted(ArrayList offers);

    void onFailure();

    @Override
    default void onOffersLoaded(ArrayList rewards) {
        onOffersCompleted(rewards);
    }
}
