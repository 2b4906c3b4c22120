// Stand-in for Play services OnCanceledListener (not served here).
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
