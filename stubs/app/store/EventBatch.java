// Stand-in for the data-transport EventStore role (renamed), served by CursorMapper.
package app.store;

public interface EventBatch {
}
