// Stand-in for the data-transport LogEventDropped record (renamed); nothing here fills it, so it encodes empty.
package b5;

public final class EventMetadata {
}
