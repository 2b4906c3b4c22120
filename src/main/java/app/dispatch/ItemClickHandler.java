/*
 * Routes a list item click either to an alert dialog's click listener or into a popup's list,
 * depending on mode.
 */
package app.dispatch;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
  public final Object owner;
  public final Object target;
  public final int mode;

  public ItemClickHandler(int mode, Object owner, Object target) {
    this.mode = mode;
    this.owner = owner;
    this.target = target;
  }

  // Mode 0 handles a click in an alert dialog's list, any other mode a click in a dropdown popup.
  @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    switch (mode) {
      case 0:
        AlertParams params = (AlertParams) owner;
        // The listener receives the clicked position. Afterwards only dialogs that are not
        // single-choice are dismissed, so a single-choice dialog stays open.
        params.onClickListener.onClick(((AlertDialogBuilder) target).dialog, i);
        if (!params.isSingleChoice) {
          ((AlertDialogBuilder) target).dialog.dismiss();
        }

        return;
      default:
        androidx.appcompat.widget.q0_2 popup = (androidx.appcompat.widget.q0_2) owner;
        popup.S.setSelection(i);
        AdapterView list = popup.S;
        // The click is replayed on popup.S only when it has a listener, using popup.P's id for
        // that position; the popup is dismissed in either case.
        if (list.getOnItemClickListener() != null) {
          list.performItemClick(view, i, popup.P.getItemId(i));
        }

        popup.dismiss();
    }
  }
}
