// Stand-in for Firebase's OptionalProvider (obfuscated name): empty until the real provider is set.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public class l_2 implements Provider<Object> {
    private volatile Provider<?> delegate;

    public void set(Provider<?> provider) {
        if (delegate != null) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        delegate = provider;
    }

    @Override
    public Object get() {
        Provider<?> provider = delegate;
        return provider == null ? null : provider.get();
    }
}
