package app.observer;

/**
 * Receives the result of an asynchronous step.
 */
public interface ResultObserver {
    void onResult(Object result);
}
