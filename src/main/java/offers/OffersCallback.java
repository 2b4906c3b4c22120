package offers;

import java.util.ArrayList;

/** Result of fetching the completed offers: their rewards, or a failure. */
public interface OffersCallback {
    void onOffersLoaded(ArrayList rewards);

    void onFailure();
}
