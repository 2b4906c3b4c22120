package app.items;

/**
 * A list entry that can be ticked.
 */
public class SelectableItem {
    public boolean selected;
}
