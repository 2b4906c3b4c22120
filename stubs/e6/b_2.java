// Stand-in for Play services ObjectWrapper (obfuscated name): wraps a value so it can be handed through an IObjectWrapper.
package e6;

public final class b_2 {
    private final Object wrapped;

    public b_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    /** unwrap */
    public static Object c(b_2 wrapper) {
        return wrapper.wrapped;
    }
}
