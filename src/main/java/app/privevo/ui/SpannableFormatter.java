/*
 * Works like String.format but keeps styling. Specifiers in the template are replaced one at a
 * time inside a SpannableStringBuilder. A SpanBuilder argument is formatted from its value and
 * inserted with its spans covering the new text. Any exception stops formatting and returns the
 * text with the replacements made so far.
 */
package app.privevo.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SpannableFormatter {

	/**
	 * Groups: an explicit "n$" index or "<", then flags, width and precision, then either one
	 * conversion letter or a t/T date conversion with its suffix letter.
	 */
	public static final Pattern formatPattern = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");

	public static SpannedString format(Locale locale, String input, Object... args) {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(input);
		int i = 0, j = -1, p = -1;
		try {
			while (i < stringBuilder.length()) {
				// A new matcher is built each pass because the replacements change the builder's
				// contents.
				Matcher matcher = formatPattern.matcher(stringBuilder);
				if (!matcher.find(i)) {
					break;
				}
				i = matcher.start();
				int k, l = matcher.end();
				String indexStr = matcher.group(1);
				String modifiers = matcher.group(2);
				String paramType = matcher.group(3);
				if (paramType.equals("%")) {
					stringBuilder.replace(i, l, "%"); // "%%"
					i++;
				} else if (paramType.equals("n")) {
					stringBuilder.replace(i, l, "\n"); // "%n"
					i++;
				} else {
					// Only sequential specifiers advance the running argument index
					if (indexStr.equals("")) {
						k = ++j;
					} else if (indexStr.equals("<")) {
						k = p;
					} else {
						// "2$" becomes array index 1, matching the one-based explicit indexes of
						// String.format.
						k = Integer.parseInt(indexStr.substring(0, indexStr.length() - 1)) - 1;
					}
					p = k;
					// A specifier with no matching argument is left in place and skipped. A "%<"
					// before any other argument specifier gives index -1 and ends formatting through
					// the catch.
					if (k >= args.length) {
						i++;
					} else {
						Object arg = args[k];
						CharSequence charSequence;
						if (arg instanceof SpanBuilder) {
							SpanBuilder spannableBuilder = (SpanBuilder)arg;
							// Each specifier is formatted on its own, so "%.2f" with 3.14159
							// inserts "3.14" before the spans are applied.
							String text = String.format(locale, "%" + modifiers + paramType, spannableBuilder.value);
							SpannableStringBuilder ssb2 = new SpannableStringBuilder();
							ssb2.append(text);
							for (Object span : spannableBuilder.spans) {
								ssb2.setSpan(span, 0, ssb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
							charSequence = new SpannedString(ssb2);
						} else {
							charSequence = String.format(locale, "%" + modifiers + paramType, arg);
						}
						stringBuilder.replace(i, l, charSequence);
						// Scanning resumes after the inserted text, so a "%" inside an argument is
						// never read as a specifier: "%s" with argument "5%" yields "5%".
						i += charSequence.length();
					}
				}
			}
		} catch (Exception ignore) {
			// invalid input format
		}
		return new SpannedString(stringBuilder);
	}

}
