// Stand-in for the data-transport event store's Function (renamed): one step applied to a value, e.g. a database in a transaction.
package app.eventstore;

public interface StoreFunction {
    Object apply(Object input);
}
