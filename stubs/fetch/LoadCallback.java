// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback.
package fetch;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.e_2;

public interface LoadCallback {
    void reschedule();

    void onDataFetched(Object sourceKey, Object data, e_2 fetcher, DataSource dataSource, LoadKey attemptedKey);

    void onLoadFailed(LoadKey attemptedKey, Exception e, e_2 fetcher, DataSource dataSource);
}
