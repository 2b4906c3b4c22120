/*
 * Backs two kinds of list, chosen by the constructor through mode. In mode 1 it shows transaction
 * history, with each Transaction drawn as an open-offer or a completed-offer row. In mode 0 it
 * shows an alert dialog's choice list, whose checked state comes from AlertParams. getItemViewType
 * decides the row type, and getView then inflates or reuses the matching view and tags it so a
 * recycled view can be recognised later.
 */
package app.dispatch;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController;

import app.survey2.ClickActionListener;
import app.survey2.SupportFragment;

import com.adscendmedia.sdk.rest.model.Transaction;
import com.adscendmedia.sdk.ui.OpenOfferView;
import com.adscendmedia.sdk.ui.TransactionView;
import com.dorvefen.privevo.R;

import java.util.List;

public final class HistoryListAdapter extends ArrayAdapter {
  public final Object owner;
  public final Object items;
  public final int mode;

  /**
   * Mode 1 needs items to be a List of Transaction objects; resource id 0 is never used because
   * getView inflates its own layouts in this mode.
   */
  public HistoryListAdapter(SupportFragment owner, Context context, List items) {
    super(context, 0, items);
    mode = 1;
    this.owner = owner;
    this.items = items;
  }

  /**
   * Mode 0 lets ArrayAdapter build the rows from layout and put the text in text1, while the items
   * field holds the dialog's list view rather than the strings.
   */
  public HistoryListAdapter(AlertParams owner, Context context, int layout, CharSequence[] items, AlertController.RecycleListView list) {
    super(context, layout, android.R.id.text1, items);
    mode = 0;
    this.owner = owner;
    this.items = list;
  }

  @Override public int getViewTypeCount() {
    switch (mode) {
      case 1:
        return 2;
      default:
        return super.getViewTypeCount();
    }
  }

  // Transactions with a click id are open offers (type 1), the rest are completed ones (type 0).
  @Override public int getItemViewType(int position) {
    switch (mode) {
      case 1:
        var model = (Transaction) ((List) items).get(position);
        return model.clickId != null && !model.clickId.isEmpty() ? 1 : 0;
      default:
        return super.getItemViewType(position);
    }
  }

  @Override public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
    switch (mode) {
      case 0:
        View view;
        view = super.getView(position, convertView, parent);
        // Checked flags are only pushed as true; a false entry leaves the list's current checked
        // state at that position unchanged.
        boolean[] s = ((AlertParams) owner).checkedItems;
        if (s != null && s[position]) {
          ((AlertController.RecycleListView) items).setItemChecked(position, true);
        }
        return view;
      default:
        int viewType = getItemViewType(position);
        View convertViewK = convertView;
        try {
          if (viewType == 0) {
            // viewK takes the incoming view before the tag test, so clearing convertViewK below
            // does not change viewK; only a null viewK leads to inflation.
            TransactionView viewK = (TransactionView) convertViewK;
            if (convertViewK != null && convertViewK.getTag().equals("open_offer")) {
              convertViewK = null;
            }
            if (viewK == null) {
              viewK = (TransactionView) LayoutInflater.from(getContext()).inflate(R.layout.obroro_list_item_transaction, parent, false);
            }

            viewK.setModel((Transaction) getItem(position));
            viewK.setTag("completed_offer");
            convertViewK = viewK;
          } else if (viewType == 1) {
            OpenOfferView viewK = (OpenOfferView) convertViewK;
            if (convertViewK != null && convertViewK.getTag().equals("completed_offer")) {
              convertViewK = null;
            }

            var model = (Transaction) getItem(position);
            if (viewK == null) {
              viewK = (OpenOfferView) LayoutInflater.from(getContext()).inflate(R.layout.obroro_list_item_open_offer, parent, false);
            }
            viewK.setModel(model);
            // Each bind attaches a new ClickActionListener built with this row's position and this
            // adapter.
            viewK.e.setOnClickListener((new ClickActionListener(position, 0, this)));
            viewK.setTag("open_offer");
            convertViewK = viewK;
          }
        } catch (ClassCastException ce) {
          Log.d("HistoryFragment", "Class cast exception" + ce);
        }
        return convertViewK;
    }
  }
}
