// Stand-in for R8-merged static helpers: ViewBinding's findChildViewById, a stream reader and small string helpers.
package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class d_2 {
    private d_2() {
    }

    /** The first view with this id among the root's children (the root itself is not checked). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T p(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** Reads the whole stream as UTF-8 text. */
    public static String F(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A log tag from a class name, cut to the 23 characters Android allows. */
    public static String M(String name) {
        return name.length() > 23 ? name.substring(0, 23) : name;
    }

    /** A value ready to go into a URL query. */
    public static String l(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** A transaction time ("yyyy-MM-dd HH:mm:ss" or epoch seconds) as a short date; other text is kept. */
    public static String k(String timestamp) {
        if (timestamp == null) {
            return "";
        }
        Date date;
        try {
            date = timestamp.matches("\\d+") ? new Date(Long.parseLong(timestamp) * 1000L)
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timestamp);
        } catch (ParseException | NumberFormatException e) {
            return timestamp;
        }
        return new SimpleDateFormat("MMM d, yyyy", Locale.US).format(date);
    }
}
