package tracking;

/**
 * Follows the image requests of one screen so they can be paused, resumed and cleared together.
 */
public interface ViewTracker {
}
