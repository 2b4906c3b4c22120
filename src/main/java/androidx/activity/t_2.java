package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/** Back-dispatch helpers of API 33: i casts a callback, r registers one at default priority. */
public final class t_2 {
    public static OnBackInvokedCallback i(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static void r(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}
