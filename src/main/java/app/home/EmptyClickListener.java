/*
 * A click listener that takes clicks without acting on them: the faucet info type and every other
 * type fall into empty branches.
 */
package app.home;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    static final int TYPE_faucetInfo_onFaucetInfoClick = 0;

    public final int clickType;

    public EmptyClickListener(int type) {
        clickType = type;
    }


    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case TYPE_faucetInfo_onFaucetInfoClick:
                break;
            default:
                break;
        }
    }
}
