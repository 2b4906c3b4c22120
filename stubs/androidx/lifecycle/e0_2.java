// Stand-in for AndroidX MutableLiveData under its renamed name (d = observe).
package androidx.lifecycle;

public class e0_2<T> extends MutableLiveData<T> {
    public void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
