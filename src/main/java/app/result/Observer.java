package app.result;

/**
 * Receives each new value of an observed source.
 */
public interface Observer {
    void onChanged(Object value);
}
