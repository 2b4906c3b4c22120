package app.privevo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.concurrent.PluginProviderImpl;
import app.concurrent.ServiceProviderImpl;
import app.plugin.PluginProvider;
import app.spi.ServiceProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.ServiceConfigurationError;

import kotlin.coroutines.CoroutineContext;

/** Shared helper methods. */
public abstract class Utils {

    // ==================== Enum Names ====================

    /** Return the validation result name for an ordinal. */
    public static String validationResultName(int ordinal) {
        // Ordinals start at 1. Both 0 and anything above 5 return the four-letter text "null", not
        // a null reference.
        switch (ordinal) {
            case 1: return "INVALID_COUNTRY_CODE";
            case 2: return "NOT_A_NUMBER";
            case 3: return "TOO_SHORT_AFTER_IDD";
            case 4: return "TOO_SHORT_NSN";
            case 5: return "TOO_LONG";
            default: return "null";
        }
    }

    /** Return the number source name for an ordinal. */
    public static String numberSourceName(int ordinal) {
        // Same convention as above: 1 to 5 map to names, and every other value, including 0,
        // returns the text "null".
        switch (ordinal) {
            case 1: return "FROM_NUMBER_WITH_PLUS_SIGN";
            case 2: return "FROM_NUMBER_WITH_IDD";
            case 3: return "FROM_NUMBER_WITHOUT_PLUS_SIGN";
            case 4: return "FROM_DEFAULT_COUNTRY";
            case 5: return "UNSPECIFIED";
            default: return "null";
        }
    }

    /** Return the backoff policy name for an ordinal. */
    public static String backoffPolicyName(int ordinal) {
        // Only 1 and 2 are named; any other ordinal gives the text "null".
        switch (ordinal) {
            case 1: return "EXPONENTIAL";
            case 2: return "LINEAR";
            default: return "null";
        }
    }

    /** Return the work policy name for an ordinal. */
    public static String workPolicyName(int ordinal) {
        // Only 1 and 2 are named; 0 and every other value return the text "null".
        switch (ordinal) {
            case 1: return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
            case 2: return "DROP_WORK_REQUEST";
            default: return "null";
        }
    }

    // ==================== Attribution Logic ====================

    /** Return the attribution channel label for an enum ordinal. */
    public static String attributionChannelName(int ordinal) {
        // Unlike the name lookups above, an unknown ordinal here throws NullPointerException
        // through "throw null".
        switch (ordinal) {
            case 1: return "organic";
            case 2: return "affiliate";
            case 3: return "incent";
            case 4: return "network";
            case 5: return "none";
            default: throw null;
        }
    }

    /** Return true for the "network" and "none" channels. */
    public static boolean isPaidChannel(int ordinal) {
        switch (ordinal) {
            case 1: return false;
            case 2: return false;
            case 3: return false;
            case 4: return true;
            case 5: return true;
            default: throw null;
        }
    }

    /** Return the zero-based value of an attribution channel (0-4). */
    public static long channelOrdinal(int ordinal) {
        // The result is the ordinal minus one, so 3 gives 2L. Values outside 1 to 5 throw
        // NullPointerException.
        switch (ordinal) {
            case 1: return 0L;
            case 2: return 1L;
            case 3: return 2L;
            case 4: return 3L;
            case 5: return 4L;
            default: throw null;
        }
    }

    /** Identity-like switch for enum ordinal pass-through. */
    public static int passThroughCode(int ordinal) {
        // Returns 1 or 2 unchanged and throws NullPointerException for any other value.
        switch (ordinal) {
            case 1: return 1;
            case 2: return 2;
            default: throw null;
        }
    }

    // ==================== Arithmetic ====================

    /** Scale a value: (value * scale) / divisor + offset. */
    public static int scaleAndOffset(int value, int scale, int divisor, int offset) {
        // Integer arithmetic: the product wraps on overflow and the division truncates toward
        // zero. For example, value 7, scale 3, divisor 2 and offset 1 give 21 / 2 + 1 = 11. A
        // divisor of 0 throws ArithmeticException.
        int intermediate = value * scale;
        return intermediate / divisor + offset;
    }

    /** String hash plus an offset, multiplied by a factor. */
    public static int hashScaled(String value, int hash, int factor) {
        // The result wraps on overflow. For example, "a" has hash code 97, so hash 3 and factor 2
        // give (97 + 3) * 2 = 200. A null value throws NullPointerException.
        return (value.hashCode() + hash) * factor;
    }

    // ==================== Layout Inflation ====================

    /** Inflate a layout view with the given layout resource and attach flag. */
    public static View inflateView(ViewGroup viewGroup, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // The context comes from viewGroup, which need not be root. With attachToRoot true and a
        // non-null root, inflate returns root rather than the new view.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    // ==================== String Formatting ====================

    /** Format a string from a format pattern with locale; sets it on the TextView and finds a child view. */
    public static View formatIntoAndFind(Locale locale, String pattern, Object[] args, TextView textView, View container, int childId) {
        // The text is set before the lookup. A pattern that does not match args throws before
        // either step runs. The locale decides digit and separator formatting.
        textView.setText(String.format(locale, pattern, args));
        return container.findViewById(childId);
    }

    /** Put a key-value pair into the map and return the given result. */
    public static Integer putAndReturn(int value, HashMap map, Integer key, int result) {
        // The result is returned unchanged and does not depend on the map. The raw HashMap accepts
        // a null key.
        map.put(key, value);
        return result;
    }

    // ==================== String Concatenation ====================

    /** Concatenate prefix + int + suffix via StringBuilder. */
    public static String concatWithInt(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    /** Concatenate prefix + long via StringBuilder. */
    public static String concatWithLong(String prefix, long number) {
        return new StringBuilder(prefix).append(number).toString();
    }

    /** Concatenate two strings. */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** Concatenate three strings via StringBuilder. */
    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /** Concatenate five strings via StringBuilder. */
    public static String concat5(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /** Create StringBuilder starting with one string. */
    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    /** Create StringBuilder: prefix + long + suffix. */
    public static StringBuilder builderWithLong(String prefix, long number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    /** Create StringBuilder: two strings. */
    public static StringBuilder builderOf2(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /** Create StringBuilder: five strings. */
    public static StringBuilder builderOf5(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    // ==================== Misc ====================

    /** Return an iterator over the ServiceProvider registry. */
    public static Iterator serviceIterator() {
        // The list is always fixed-size with one element, so the iterator's remove throws. Any
        // failure while constructing the provider is rethrown as ServiceConfigurationError, with
        // the original kept as cause.
        try {
            return Arrays.asList(new ServiceProvider[]{new ServiceProviderImpl()}).iterator();
        } catch (Throwable cause) {
            Throwable cause2 = cause;
            String msg = cause2.getMessage();
            throw new ServiceConfigurationError(msg, cause2);
        }
    }

    /**
     * Null passes; any non-null view throws ClassCastException.
     */
    public static void assertViewNull(View view) {
        if (view != null) throw new ClassCastException();
    }

    public static void assertObjectNull(Object obj) {
        if (obj != null) throw new ClassCastException();
    }

    /**
     * The char overload appends the character itself, not its numeric code.
     */
    public static void appendThree(StringBuilder sb, String prefix, char delimiter, String value) {
        sb.append(prefix);
        sb.append(delimiter);
        sb.append(value);
    }

    public static void assertElementNull(CoroutineContext.Element element) {
        if (element != null) throw new ClassCastException();
    }

    public static String joinThree(String prefix, String separator, String value) {
        return prefix + separator + value;
    }

    /** Return an iterator over the PluginProvider registry. */
    public static Iterator pluginIterator() {
        // Same shape as serviceIterator: one provider, and any construction failure is wrapped in
        // ServiceConfigurationError.
        try {
            return Arrays.asList(new PluginProvider[]{new PluginProviderImpl()}).iterator();
        } catch (Throwable cause) {
            Throwable cause2 = cause;
            String msg = cause2.getMessage();
            throw new ServiceConfigurationError(msg, cause2);
        }
    }

    /**
     * Throws for every argument, including null.
     */
    public static void throwCast(Object obj) {
        throw new ClassCastException();
    }

    /**
     * The account id as handed to offerwalls: kept when it is UUID-shaped, obfuscated otherwise.
     * Empty when no account id is stored yet.
     */
    public static String getNewId() {
        String id = PreferencesStore.getInstance().getString("id", "");
        if (id.isEmpty()) {
            return "";
        }
        boolean uuid = id.length() == 36 && id.charAt(8) == '-' && id.charAt(13) == '-' && id.charAt(18) == '-' && id.charAt(23) == '-';
        return uuid ? id : com.dorvefen.privevo.MainActivity.obfuscateId(id);
    }
}
