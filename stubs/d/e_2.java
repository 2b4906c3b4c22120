// Stand-in for AndroidX ActivityResultRegistry's callback-and-contract pair (renamed).
package d;

import androidx.activity.result.ActivityResultCallback;

public final class e_2 {
    public final ActivityResultCallback a;
    public final Object b;

    public e_2(ActivityResultCallback callback, Object contract) {
        this.a = callback;
        this.b = contract;
    }
}
