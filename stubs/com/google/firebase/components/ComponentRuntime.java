// Stand-in for Firebase ComponentRuntime's publishing steps (not served here).
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class ComponentRuntime {
    private ComponentRuntime() {
    }

    /** An optional dependency becomes available. */
    public static void c(l_2 optional, Provider<?> provider) {
        optional.set(provider);
    }

    /** A set dependency gains a member. */
    public static void d(m_2 set, Provider<?> provider) {
        set.add(provider);
    }
}
