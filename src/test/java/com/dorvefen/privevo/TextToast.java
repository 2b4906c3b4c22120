package com.dorvefen.privevo;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's toast (robolectric.properties): as the platform does, a text toast of an app that
 * targets API 29 or lower carries the system's text view; Robolectric's ShadowToast never gives one.
 */
@Implements(Toast.class)
public class TextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.Q) toast.setView(ToastPresenter.getTextToastView(context, text));
        return toast;
    }
}
