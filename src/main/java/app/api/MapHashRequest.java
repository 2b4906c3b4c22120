/*
 * Holds the inputs of a map-hash lookup: the caller's path, params and callback, plus an endpoint,
 * timing values and a version set in the constructor.
 */
package app.api;

import app.base.TextUtilsCompat;
import game.MapHashCallback;

public final class MapHashRequest extends TextUtilsCompat {
    /**
     * Starts at a fixed endpoint but, unlike the other fields, isn't final and can be replaced
     * after construction.
     */
    public String url;
    public final String path;
    public final LoginListener callback;
    public final String params;
    public final int maxAge;
    public final int expiry;
    public final int version;

    public MapHashRequest(String str, String str2, MapHashCallback mapHashCallback) {
        super(3);
        this.url = "https://service.example/game/maphash";
        this.path = str;
        // A MapHashCallback is stored as the LoginListener that MapHashListener calls.
        this.callback = mapHashCallback;
        this.params = str2;
        this.maxAge = 2592000;
        this.expiry = 2592000;
        this.version = 42;
    }
}
