package app.privevo.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment;
import com.dorvefen.privevo.WithdrawFragment0;

/**
 * Taps on the withdrawal options. Kind 0 opens the withdrawal screen of the coin; kinds 1 (gift
 * card) and 3 (coin) show why a suspended option can't be used; kind 2 explains the minimum.
 */
public final class CoinClickListener implements View.OnClickListener {
    public final WithdrawFragment0 fragment;
    public final WithdrawalInfo coin;
    public final int kind;

    public CoinClickListener(WithdrawFragment0 fragment, WithdrawalInfo coin, int kind) {
        this.fragment = fragment;
        this.coin = coin;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The keys are the ones WithdrawFragment reads back.
                Bundle args = new Bundle();
                args.putInt("coin.id", coin.accountLevel);
                args.putString("coin.name", coin.displayName);
                args.putString("coin.ticker", coin.currencyCode);
                args.putString("coin.conv1", coin.description);
                args.putString("coin.conv2", coin.priceUsd);
                args.putInt("coin.precision", coin.level);
                args.putDouble("coin.networkFee", coin.slowFee);
                args.putDouble("coin.networkFeeFast", coin.moderateFee);
                args.putLong("coin.minRedeem", coin.slowMinRedeem);
                args.putLong("coin.minRedeemFast", coin.moderateMinRedeem);
                args.putString("coin.waitingTime", coin.memo);
                args.putString("coin.extraInfo", coin.tag);
                args.putString("coin.address", coin.label);
                args.putString("coin.addressRegex", coin.caption);
                args.putInt("coin.speed", coin.speedLevel);
                args.putString("coin.color", coin.accentColor);
                args.putString("coin.logo", coin.subtitle);
                Fragment withdraw = new WithdrawFragment();
                withdraw.setArguments(args);
                fragment.getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_layout, withdraw, null)
                        .addToBackStack(null)
                        .commit();
                return;
            }
            case 2: {
                AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
                dialog.setMessage(coin.hint);
                dialog.show();
                return;
            }
            default: {
                AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
                dialog.setMessage(coin.note);
                dialog.show();
            }
        }
    }
}
