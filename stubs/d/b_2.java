// Stand-in for AndroidX ActivityResultCallback (renamed): b delivers the result.
package d;

public interface b_2 {
    void b(Object result);
}
