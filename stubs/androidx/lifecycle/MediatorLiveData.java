// Stand-in for AndroidX MediatorLiveData (not served here).
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/** Listens to its sources while it has active observers of its own. */
public class MediatorLiveData<T> extends MutableLiveData<T> {
    private final Map<LiveData<?>, Observer<?>> sources = new LinkedHashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <S> void addSource(LiveData<S> source, Observer<? super S> onChanged) {
        if (sources.containsKey(source)) return;
        sources.put(source, onChanged);
        if (hasActiveObservers()) source.observeForever((Observer) onChanged);
    }

    /** Same as addSource. */
    public <S> void k(LiveData<S> source, Observer<? super S> onChanged) {
        addSource(source, onChanged);
    }

    /** Same as setValue. */
    public void i(T value) {
        setValue(value);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onActive() {
        for (Map.Entry<LiveData<?>, Observer<?>> entry : sources.entrySet()) {
            ((LiveData) entry.getKey()).observeForever((Observer) entry.getValue());
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onInactive() {
        for (Map.Entry<LiveData<?>, Observer<?>> entry : sources.entrySet()) {
            ((LiveData) entry.getKey()).removeObserver((Observer) entry.getValue());
        }
    }
}
