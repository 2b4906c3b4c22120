package app.privevo.ui;

/**
 * The status of one withdrawal coin: its row index, the dot colour (#RRGGBB) and the message
 * shown when the row is tapped.
 */
public final class StatusUpdate {
    public final Integer index;
    public final String colorHex;
    public final String message;

    public StatusUpdate(int index, String colorHex, String message) {
        this.index = index;
        this.colorHex = colorHex;
        this.message = message;
    }
}
