package privevo.ui;

/**
 * Set on an input field that wants to know when the keyboard is closed with Back.
 */
public interface OnHideKeyboardListener {
}
