// Stand-in for an AndroidX navigation internal (renamed; not served here); only passed around as a type.
package m1;

public class WrapperHolder {
}
