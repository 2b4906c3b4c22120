/*
 * Works as a PIN entry input. bindViews looks up eight display boxes and an inner input inside the
 * given view. It then gives the inner input a text watcher and a focus listener that share the
 * boxes and one array of previous lengths, an indexed click listener, and a hide-keyboard callback
 * that wraps this view. When Back reaches the input before the keyboard, onKeyPreIme clears focus
 * through that callback's target. selectAll and extendSelection do nothing, and both setSelection
 * forms log before delegating.
 */
package com.dorvefen.privevo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.b0_2;

import com.dorvefen.privevo.R;

import app.account.DelegatingCallback;

import privevo.ui.BundleCallback;
import privevo.ui.OnHideKeyboardListener;
import privevo.ui.PinBoxFocusListener;

import app.survey2.ValidationTextWatcher;

public class CustomEditText extends b0_2 {

    /**
     * Starting value written into every slot of the previous-length array.
     */
    public static final int NONE = 0;

    public CustomEditText editText;
    public OnHideKeyboardListener hideKeyboardListener;
    public boolean ignoreFocus = false;

    public BundleCallback codeChangedListener;

    /**
     * Returned by getCode. No line of this class assigns it, so it stays null unless set from
     * outside.
     */
    public String code;

    public CustomEditText(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindViews(View v) {
        // Ids text1 to text8 fill indexes 0 to 7 in order, so index i is the i-th box shown.
        TextView[] pinCodeBoxes = new TextView[8];

        pinCodeBoxes[0] = v.findViewById(R.id.text1);
        pinCodeBoxes[1] = v.findViewById(R.id.text2);
        pinCodeBoxes[2] = v.findViewById(R.id.text3);
        pinCodeBoxes[3] = v.findViewById(R.id.text4);
        pinCodeBoxes[4] = v.findViewById(R.id.text5);
        pinCodeBoxes[5] = v.findViewById(R.id.text6);
        pinCodeBoxes[6] = v.findViewById(R.id.text7);
        pinCodeBoxes[7] = v.findViewById(R.id.text8);

        // One array instance goes to both the text watcher and the focus listener, so each sees
        // what the other writes.
        int[] previousTextLength = new int[pinCodeBoxes.length];
        for(int i = 0; i < previousTextLength.length; i++) {
            previousTextLength[i] = NONE;
        }

        // The input is looked up inside v, not this view. Later focus clearing in onKeyPreIme acts
        // on this inner input.
        editText = v.findViewById(R.id.edittext);
        editText.setMovementMethod(null);
        editText.addTextChangedListener(new ValidationTextWatcher(this, pinCodeBoxes, previousTextLength, 3));
        editText.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 29));

        editText.setOnFocusChangeListener(new PinBoxFocusListener(this, pinCodeBoxes, previousTextLength));
        // onKeyPreIme casts this listener back to DelegatingCallback and reads its target, so the
        // listener stored on the input must stay of that type.
        editText.setOnHideKeyboardListener(new DelegatingCallback(this, 1));
    }


    public void setOnCodeChangedListener(BundleCallback onCodeChangedListener) {
        this.codeChangedListener = onCodeChangedListener;
    }

    public String getCode() { return code; }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only Back clears focus. Every key, Back included, then goes on to dispatch. A null
        // listener or one of another type would throw at the cast.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Log.d("ASDQWE", "onKeyPreIme KeyEvent.KEYCODE_BACK");
            // The hide-keyboard listener holds the view that bound this input
            ((CustomEditText) ((DelegatingCallback) hideKeyboardListener).target).editText.clearFocus();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void selectAll() {
        // do nothing to disable selecting all text
    }

    @Override
    public final void extendSelection(int offset) {
        // do nothing to disable extending the selection
    }

    public void setOnHideKeyboardListener(OnHideKeyboardListener listener) {
        this.hideKeyboardListener = listener;
    }

    @Override
    public void setSelection(int start) {
        Log.d("ASDQWE", "CustomEditText.setSelection " + start );
        super.setSelection(start);
    }

    @Override
    public final void setSelection(int start, int stop) {
        Log.d("ASDQWE", "CustomEditText.setSelection " + start + " " + stop);
        super.setSelection(start, stop);
    }
}
