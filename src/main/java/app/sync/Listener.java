package app.sync;

/**
 * A piece of work run while a guard (a lock or a database transaction) is held.
 */
public interface Listener {
    Object execute();
}
