// Stand-in for AndroidX ActivityResultContract.SynchronousResult (renamed): a is the value.
package e;

public final class a_2 {
    public final Object a;

    public a_2(Object value) {
        this.a = value;
    }
}
