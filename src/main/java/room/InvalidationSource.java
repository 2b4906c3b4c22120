package room;

import sqlite.DatabaseObserver;

public interface InvalidationSource {
    String getName();

    /**
     * Implementors hold the observers. This interface declares no way to remove one.
     */
    void addObserver(DatabaseObserver observer);

}
