/*
 * Pairs a value with character styles; SpannableFormatter formats the value and stretches every
 * collected span over the resulting text.
 */
package app.privevo.ui;

import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

public final class SpanBuilder {

	public final Object value;

	public final ArrayList spans = new ArrayList();

	public SpanBuilder(Object value) {
		this.value = value;
	}

	public final void addColorSpan(int color) {
		spans.add(new ForegroundColorSpan(color));
	}

}
