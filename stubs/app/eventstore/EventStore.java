// Stand-in for the data-transport event clean-up role (renamed), served by CursorMapper.
package app.eventstore;

public interface EventStore {
}
