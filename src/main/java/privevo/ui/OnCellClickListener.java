package privevo.ui;

/**
 * Told which cell of a game grid was tapped.
 */
public interface OnCellClickListener {
    void onCellClick(int col, int row);
}
