/*
 * Pair of a text that gets copied into the message box and a label that is shown in a dialog.
 */
package app.chat;

public final class TextPair {
	public final String text;
    public final String label;
    
    public TextPair(final String text, final String label) {
		this.text = text;
        this.label = label;
	}
}
