/*
 * Copies the tapped row's checked state from the list view into the dialog parameters'
 * checkedItems array, when that array exists. It then reports the position and that state to the
 * parameters' checkClickListener, along with the wrapper's dialog.
 */
package app.dispatch;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController.RecycleListView;

/**
 * Invokes the item click listener for a dialog with checkboxes.
 */
public final class CheckedItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertParams params;
    public final RecycleListView listView;
    public final AlertDialogBuilder dialogWrapper;

    public CheckedItemClickListener(
            AlertParams params, RecycleListView listView,
            AlertDialogBuilder dialogWrapper) {
        this.params = params;
        this.listView = listView;
        this.dialogWrapper = dialogWrapper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (params.checkedItems != null) {
            // The position indexes the array directly, so the array must have at least one entry
            // per list row.
            params.checkedItems[position] = listView.isItemChecked(position);
        }
        // This runs even when checkedItems is null, so checkClickListener must always be set.
        params.checkClickListener.onClick(
                dialogWrapper.dialog, position, listView.isItemChecked(position));
    }
}
