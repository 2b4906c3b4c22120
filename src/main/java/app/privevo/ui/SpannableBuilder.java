package app.privevo.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import com.dorvefen.privevo.App;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Server text with coloured parts: each format names a substring of the text and its colour, a
 * colour resource name (e.g. "gold") or a colour such as "#FF0000".
 */
public final class SpannableBuilder {
    public final String text;
    public final ArrayList<Pair<String, String>> formats;

    public SpannableBuilder(String text, ArrayList<Pair<String, String>> formats) {
        this.text = text;
        this.formats = formats;
    }

    /** Every occurrence of each substring is coloured, matched case-insensitively in the locale. */
    public SpannedString build(Locale locale) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String lower = text.toLowerCase(locale);
        for (Pair<String, String> format : formats) {
            String part = format.first.toLowerCase(locale);
            if (part.isEmpty()) {
                continue;
            }
            Integer color = colorOf(format.second);
            for (int at = color == null ? -1 : lower.indexOf(part); at >= 0; at = lower.indexOf(part, at + part.length())) {
                builder.setSpan(new ForegroundColorSpan(color), at, at + part.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return new SpannedString(builder);
    }

    /** null when the name is neither a colour resource nor a colour. */
    private static Integer colorOf(String name) {
        Context context = App.instance;
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        if (id != 0) {
            return context.getResources().getColor(id, context.getTheme());
        }
        try {
            return Color.parseColor(name.startsWith("#") ? name : "#" + name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
