// Stand-in for AndroidX ActivityResultCallback (not served here): onActivityResult delivers the result.
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
