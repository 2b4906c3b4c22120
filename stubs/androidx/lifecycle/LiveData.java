// Stand-in for AndroidX LiveData (not served here).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a value and hands every new one to the observers whose owner is at least STARTED. Field e
 * is the current value, or a0_2.k before the first one.
 */
public abstract class LiveData<T> {
    public volatile Object e = a0_2.k;
    private int version = -1;
    private int activeCount;
    private final Map<Observer<? super T>, Wrapper> observers = new LinkedHashMap<>();
    private static Handler mainHandler;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        if (observers.containsKey(observer)) return;
        BoundWrapper wrapper = new BoundWrapper(owner, observer);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(Observer<? super T> observer) {
        if (observers.containsKey(observer)) return;
        Wrapper wrapper = new Wrapper(observer);
        observers.put(observer, wrapper);
        wrapper.setActive(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        Wrapper wrapper = observers.remove(observer);
        if (wrapper == null) return;
        wrapper.detach();
        wrapper.setActive(false);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = e;
        return value != a0_2.k ? (T) value : null;
    }

    protected void setValue(T value) {
        version++;
        e = value;
        for (Wrapper wrapper : new ArrayList<>(observers.values())) wrapper.deliver();
    }

    protected void postValue(T value) {
        synchronized (LiveData.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> setValue(value));
    }

    /** setValue on the main thread, postValue elsewhere. */
    public void j(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value);
        else postValue(value);
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private class Wrapper {
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        Wrapper(Observer<? super T> observer) {
            this.observer = observer;
        }

        void setActive(boolean nowActive) {
            if (active == nowActive) return;
            active = nowActive;
            activeCount += nowActive ? 1 : -1;
            if (nowActive && activeCount == 1) onActive();
            if (!nowActive && activeCount == 0) onInactive();
            if (nowActive) deliver();
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (!active || lastVersion >= version) return;
            lastVersion = version;
            observer.onChanged((T) e);
        }

        void detach() {
        }
    }

    private class BoundWrapper extends Wrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;

        BoundWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            this.owner = owner;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            setActive(state.isAtLeast(Lifecycle.State.STARTED));
        }

        @Override
        void detach() {
            owner.getLifecycle().removeObserver(this);
        }
    }
}
