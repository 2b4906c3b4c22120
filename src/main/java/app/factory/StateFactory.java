package app.factory;

/**
 * Creates a fresh state object each time it is asked.
 */
public interface StateFactory {
    Object createState();
}
