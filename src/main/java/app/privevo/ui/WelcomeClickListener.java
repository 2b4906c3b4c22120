/*
 * Handles a welcome dialog button in one of two ways, chosen by the action code. Action 0 runs the
 * owner's execute() and then closes the WelcomeActivity. Any other code first commits a new
 * DebugPreferencesFragment into android.R.id.content and then runs execute(). In that case the
 * activity stays open, so the debug screen appears over it.
 */
package app.privevo.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;

import com.dorvefen.privevo.WelcomeActivity;

public final class WelcomeClickListener implements View.OnClickListener {
// ------------------------------ FIELDS ------------------------------
    public final int action;
    public final WelcomeActivity activity;
    public final AlertDialogBuilder owner;

// --------------------------- CONSTRUCTORS ---------------------------
    public WelcomeClickListener(final WelcomeActivity activity, final AlertDialogBuilder owner,
                                final int action) {
        this.action = action;
        this.activity = activity;
        this.owner = owner;
    }

// ------------------------ CANONICAL METHODS ------------------------
    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                owner.execute();
                activity.finish();
                break;
            // Unlike case 0, the fragment transaction is committed before owner.execute() runs,
            // and the activity is never finished here.
            default:
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                BackStackRecord fragmentTransaction =
                        new BackStackRecord(fragmentManager);
                fragmentTransaction.i(android.R.id.content, new DebugPreferencesFragment(), null);
                fragmentTransaction.e(false);
                owner.execute();
                break;
        }
    }
}
