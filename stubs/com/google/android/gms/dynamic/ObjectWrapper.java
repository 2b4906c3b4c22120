// Stand-in for Play services ObjectWrapper: wraps a value so it can be handed through an IObjectWrapper.
package com.google.android.gms.dynamic;

public final class ObjectWrapper {
    private final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper.wrapped;
    }
}
