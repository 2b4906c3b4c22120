package common;

/**
 * Marks the app's own activities (those built on BaseAppActivity).
 */
public interface ActivityContract {
}
