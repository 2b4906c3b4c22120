/*
 * Opens an info dialog when the balance row is clicked. It shows a "getting info..." dialog at
 * once, then sends a /getdata request whose reply FormatsCallback writes into that same dialog.
 * The energy type asks for energy_info; every other type, the amount click included, asks for
 * balance_info2.
 */
package app.home;

import android.view.View;

import app.api.ApiRequest;
import app.privevo.ui.AlertDialogBuilder;

import com.dorvefen.privevo.home.HomeFragment;

public final class InfoClickListener implements View.OnClickListener {
    static final int TYPE_onAmountClick = 1;
    static final int TYPE_onEnergyClick = 0;


    public final int type;
    public final BalanceViewHolder balanceHolder;
    public final HomeFragment fragment;

    public InfoClickListener(BalanceViewHolder balanceViewHolder, HomeFragment fragment, int type) {
        this.type = type;
        this.balanceHolder = balanceViewHolder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            // default is listed first but matches only values other than TYPE_onEnergyClick.
            default:
                AlertDialogBuilder amountDialog = new AlertDialogBuilder(this.fragment.getActivity());
                amountDialog.setMessage("getting info...");
                amountDialog.show();

                // The dialog already on screen is passed to the callback, so the reply fills it in
                // place rather than opening a new one.
                ApiRequest amountRequest = new ApiRequest("/getdata", "data=balance_info2", 42, new FormatsCallback(amountDialog, FormatsCallback.TYPE_balanceInfo), 0);
                amountRequest.execute(0);
                break;
            case TYPE_onEnergyClick:
                AlertDialogBuilder energyDialog = new AlertDialogBuilder(this.fragment.getActivity());
                energyDialog.setMessage("getting info...");
                energyDialog.show();

                ApiRequest energyRequest = new ApiRequest("/getdata", "data=energy_info", 42, new FormatsCallback(energyDialog, FormatsCallback.TYPE_energyInfo), 0);
                energyRequest.execute(0);
                break;
        }
    }
}
