// Stand-in for AndroidX ViewModel under its renamed name.
package androidx.lifecycle;

public abstract class x0_2 extends ViewModel {
}
