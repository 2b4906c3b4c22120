/*
 * Whatever the action code holds, including negative values or values above 28, each click makes
 * exactly one call to owner.execute(). The switch picks a case, but every case from 0 through 28
 * and the default branch make that same call, so no action value changes the outcome.
 */
package app.privevo.ui;

import android.view.View;

public final class ActionClickListener3  implements View.OnClickListener {
// ------------------------------ FIELDS ------------------------------
    public final AlertDialogBuilder owner;
    /**
     * Selects a switch case, but no case depends on its value.
     */
    public final int action;

// --------------------------- CONSTRUCTORS ---------------------------
    public ActionClickListener3(AlertDialogBuilder owner, int action) {
        // Both fields are final, so the action code and owner chosen here hold for the listener's
        // whole life.
        this.action = action;
        this.owner = owner;
    }

// ------------------------ CANONICAL METHODS ------------------------
    @Override
    public final void onClick(final View view) {
        // every action ends by running the owner's callback
        switch (action) {
            case 0:
                owner.execute();
                break;
            case 1:
                owner.execute();
                break;
            case 2:
                owner.execute();
                break;
            case 3:
                owner.execute();
                break;
            case 4:
                owner.execute();
                break;
            case 5:
                owner.execute();
                break;
            case 6:
                owner.execute();
                break;
            case 7:
                owner.execute();
                break;
            case 8:
                owner.execute();
                break;
            case 9:
                owner.execute();
                break;
            case 10:
                owner.execute();
                break;
            case 11:
                owner.execute();
                break;
            case 12:
                owner.execute();
                break;
            case 13:
                owner.execute();
                break;
            case 14:
                owner.execute();
                break;
            case 15:
                owner.execute();
                break;
            case 16:
                owner.execute();
                break;
            case 17:
                owner.execute();
                break;
            case 18:
                owner.execute();
                break;
            case 19:
                owner.execute();
                break;
            case 20:
                owner.execute();
                break;
            case 21:
                owner.execute();
                break;
            case 22:
                owner.execute();
                break;
            case 23:
                owner.execute();
                break;
            case 24:
                owner.execute();
                break;
            case 25:
                owner.execute();
                break;
            case 26:
                owner.execute();
                break;
            case 27:
                owner.execute();
                break;
            case 28:
                owner.execute();
                break;
            // Values outside 0 to 28 land here and still run execute() once.
            default:
                owner.execute();
                break;
        }
    }
}
