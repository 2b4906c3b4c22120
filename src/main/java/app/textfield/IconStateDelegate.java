package app.textfield;

/**
 * The end icon of a text field, told whether its popup or state is on.
 */
public interface IconStateDelegate {
    void updateState(boolean on);
}
