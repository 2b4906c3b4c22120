package privevo.ui;

/**
 * Told when a timer reaches zero.
 */
public interface OnFinishedListener {
    void onFinished();
}
