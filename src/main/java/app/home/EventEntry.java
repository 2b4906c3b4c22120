/*
 * A plain mutable pair of an event label and an int amount.
 */
package app.home;

public final class EventEntry {
    public String label;
    public int amount;
}
