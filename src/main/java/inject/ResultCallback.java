package inject;

import android.net.Uri;

/**
 * Glide roles of a merged callback class: a local-uri fetcher factory (UriLoader), a pool
 * factory (FactoryPools.Factory: create makes a new instance) and a text message it is handed.
 */
public interface ResultCallback {
    com.bumptech.glide.load.data.e_2 buildUriFetcher(Uri uri);

    Object create();

    void onMessage(String message);
}
