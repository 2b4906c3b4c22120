// Stand-in for the data-transport client-health metrics store role (renamed), served by CursorMapper.
package app.eventstore;

public interface EventQuery {
}
