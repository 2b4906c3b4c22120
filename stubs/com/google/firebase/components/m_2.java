// Stand-in for Firebase's LazySet (obfuscated name): a set provider whose members are fetched when read.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class m_2 implements Provider<Set<Object>> {
    private final Set<Provider<?>> providers = Collections.synchronizedSet(new LinkedHashSet<>());

    public void add(Provider<?> provider) {
        providers.add(provider);
    }

    @Override
    public Set<Object> get() {
        Set<Object> values = new LinkedHashSet<>();
        synchronized (providers) {
            for (Provider<?> provider : providers) {
                values.add(provider.get());
            }
        }
        return Collections.unmodifiableSet(values);
    }
}
