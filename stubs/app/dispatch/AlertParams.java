// Stand-in for AndroidX AppCompat AlertController.AlertParams (renamed into an app package): the choice-list settings of a dialog.
package app.dispatch;

import android.content.DialogInterface;

public class AlertParams {
    public boolean[] checkedItems;
    public boolean isSingleChoice;
    public DialogInterface.OnClickListener onClickListener;
    public DialogInterface.OnMultiChoiceClickListener checkClickListener;
}
