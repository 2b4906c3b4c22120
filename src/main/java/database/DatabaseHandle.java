package database;

/**
 * The executor handle the work database runs its tasks on.
 */
public interface DatabaseHandle {
}
