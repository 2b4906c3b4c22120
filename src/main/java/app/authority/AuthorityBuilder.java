package app.authority;

import android.net.Uri;

/** Content-provider authorities made from the package name, and plain two-part strings. */
public final class AuthorityBuilder {
    private AuthorityBuilder() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String build(String packageName, String suffix) {
        return packageName + suffix;
    }

    public static Uri buildUri(String packageName, String suffix) {
        return Uri.parse("content://" + build(packageName, suffix));
    }
}
