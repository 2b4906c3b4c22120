/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package app.privevo.ui;

public interface CompletionCallback {
	public abstract void onDone();
}
