package app.dispatch;

/**
 * A bottom sheet as seen by the listeners that close it.
 */
public interface SheetDialog {
    void dismiss();
}
