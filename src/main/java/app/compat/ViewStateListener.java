/*
 * Contract for objects that report activity and apply state to a View.
 */
package app.compat;

import android.view.View;

public interface ViewStateListener {

    boolean isActive();

    void applyToView(View view);

    void setViewState(View view, boolean stretched);
}
