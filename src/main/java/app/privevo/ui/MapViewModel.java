/*
 * Keeps a raw HashMap in a ViewModel, so it outlives its owner's configuration changes.
 */
package app.privevo.ui;

import java.util.HashMap;

public final class MapViewModel extends androidx.lifecycle.ViewModel {

    public final HashMap statusHolders = new HashMap<>();
}
