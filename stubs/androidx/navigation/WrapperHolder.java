// Stand-in for an AndroidX navigation internal (renamed; not served here); only passed around as a type.
package androidx.navigation;

public class WrapperHolder {
}
