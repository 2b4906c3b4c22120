// Stand-in for AndroidX ActivityResultRegistry's callback-and-contract pair (renamed).
package d;

public final class e_2 {
    public final b_2 a;
    public final Object b;

    public e_2(b_2 callback, Object contract) {
        this.a = callback;
        this.b = contract;
    }
}
