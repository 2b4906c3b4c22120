// Stand-in for Volley's RequestQueue.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.MultiCallback;
import app.network.ControlThread;
import app.network.ThreadManager;
import app.network.TimeoutError;
import app.network.WorkerThread;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import net.CacheEntry;
import net.ErrorResponse;
import net.ParsedResponse;
import net.RawResponse;
import net.RequestError;
import requests.BaseRequest;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Requests that may be cached go through the cache thread first; a fresh entry is served from
 * there, anything else goes on to the network threads. Replies are delivered on the main thread.
 */
public class RequestQueue extends ThreadManager {
    private static final int NETWORK_THREADS = 4;

    public final DiskBasedCache cache;
    private final HurlStack stack;
    private final MultiCallback delivery = new MultiCallback(new Handler(Looper.getMainLooper()));
    private final LinkedBlockingQueue<BaseRequest> cacheQueue = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<BaseRequest> networkQueue = new LinkedBlockingQueue<>();

    public RequestQueue(DiskBasedCache cache, HurlStack stack) {
        this.cache = cache;
        this.stack = stack;
    }

    /** Starts (or restarts) the cache thread and the network threads. */
    public void start() {
        stop();
        controlThread = new ControlThread(this);
        controlThread.start();
        workerThreads = new WorkerThread[NETWORK_THREADS];
        for (int i = 0; i < NETWORK_THREADS; i++) {
            workerThreads[i] = new WorkerThread(this, i);
            workerThreads[i].start();
        }
    }

    private void stop() {
        if (controlThread != null) {
            controlThread.quit = true;
            controlThread.interrupt();
        }
        for (WorkerThread worker : workerThreads) {
            if (worker != null) {
                worker.quit = true;
                worker.interrupt();
            }
        }
    }

    public BaseRequest add(BaseRequest request) {
        request.addMarker("add-to-queue");
        if (request.shouldCache) {
            cacheQueue.add(request);
        } else {
            networkQueue.add(request);
        }
        return request;
    }


    /**
     * An entry whose soft expiry has passed is not served: the request is sent again, so the
     * listener sees the reply only once.
     */
    public void dispatchFromCache() throws InterruptedException {
        BaseRequest request = cacheQueue.take();
        CacheEntry entry = cache.get(request.getCacheKey());
        if (entry == null || entry.isExpired() || entry.refreshNeeded()) {
            request.addMarker(entry == null ? "cache-miss" : "cache-hit-expired");
            networkQueue.put(request);
            return;
        }
        request.addMarker("cache-hit");
        try {
            delivery.postResponse(request, request.parseNetworkResponse(new RawResponse(200, entry.data, entry.responseHeaders)), null);
        } catch (RuntimeException e) {
            delivery.postError(request, new RequestError(e));
        }
    }

    public void dispatchToNetwork() throws InterruptedException {
        BaseRequest request = networkQueue.take();
        request.addMarker("network-queue-take");
        try {
            RawResponse raw = send(request);
            if (raw.statusCode < 200 || raw.statusCode > 299) {
                throw new RequestError("Unexpected response code " + raw.statusCode + " for " + request.url);
            }
            ParsedResponse response = request.parseNetworkResponse(raw);
            if (request.shouldCache && response.cacheEntry != null) {
                cache.put(request.getCacheKey(), response.cacheEntry);
            }
            delivery.postResponse(request, response, null);
        } catch (RequestError e) {
            delivery.postError(request, e);
        } catch (RuntimeException e) {
            delivery.postError(request, new RequestError(e));
        }
    }

    /** A timed-out attempt is repeated while the retry policy allows it. */
    private RawResponse send(BaseRequest request) throws RequestError {
        int attempt = 0;
        while (true) {
            try {
                return stack.performRequest(request);
            } catch (SocketTimeoutException e) {
                if (attempt++ >= request.retryPolicy.maxRetries) {
                    throw new TimeoutError(e);
                }
                request.addMarker("socket-timeout-retry");
            } catch (IOException e) {
                throw new ErrorResponse(e);
            }
        }
    }
}
