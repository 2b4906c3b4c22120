// Stand-in for AndroidX's view model that keeps saved-state handles (renamed).
package androidx.lifecycle;

public final class t0_2 extends ViewModel {
}
