package app.executor;

/**
 * Receives a yes/no result, such as whether a permission was granted.
 */
public interface ResultHandler {
    void onBooleanResult(boolean value);
}
