package app.privevo.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.api.ApiRequest;
import app.pool.ActivatePoolClickListener;
import app.pool.ManagePoolFragment;

import com.dorvefen.privevo.game.MinesFragment;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * value is what the clicked screen passes: kind 0 the first-run layout of the Playtime intro
 * (target its activity), kinds 1 and 3 a mine's age in days (target the mine screen or the mines
 * adapter), kind 2 the world to claim from (target the mines screen), kind 4 the current level
 * (target the level screen), kind 5 the pool's cancel percentage (target the pool screen).
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int value;
    public final int kind;
    public final Object target;

    public ActionClickListener2(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Accepting the intro lets the opener store the acceptance (request 4812).
                Activity activity = (Activity) this.target;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            case 1:
            case 3: {
                Fragment fragment = this.kind == 1 ? (Fragment) this.target : (Fragment) ((MultiTypeAdapter) this.target).host;
                AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
                dialog.setMessage(String.format(Locale.US, "This mine is %d days old. A mine produces for 90 days.", this.value));
                dialog.show();
                return;
            }
            case 2: {
                // The reply (mined, claimed) reaches the screen through the view model.
                MinesFragment fragment = (MinesFragment) this.target;
                try {
                    JSONObject json = new JSONObject();
                    json.put("type", "claim_mined");
                    json.put("world", this.value);
                    new ApiRequest("https://server.example/game/manage", json, 42, new ServerResponseHandler(fragment.viewModel, 14), 1).execute(0);
                } catch (JSONException ignored) {
                }
                return;
            }
            case 4: {
                Fragment fragment = (Fragment) this.target;
                AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
                dialog.setMessage(String.format(Locale.US, "You are at level %d. Collect XP with offers, tasks and faucet claims to reach the next level and claim its reward.", this.value));
                dialog.show();
                return;
            }
            default: {
                ManagePoolFragment fragment = (ManagePoolFragment) this.target;
                AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
                dialog.setMessage(String.format(Locale.US, "Canceling the pool moves its contents to your main balance, reduced by %d%%. Are you sure you want to proceed?", this.value));
                dialog.setPositiveButton("Yes, cancel pool", new ActivatePoolClickListener(fragment, dialog, 1));
                dialog.setNegativeButton("Go back", new ActionClickListener3(dialog, 22));
                dialog.show();
            }
        }
    }
}
