package styling;

/**
 * Told when the selected item of a list or bar changes.
 */
public interface ItemChangeListener {
    void onItemChanged(int position);
}
