/*
 * Interface for a named source that accepts StatementBinder observers.
 */
package room;

import sqlite.StatementBinder;

public interface InvalidationSource {
    String getName();

    void addObserver(StatementBinder observer);

}
