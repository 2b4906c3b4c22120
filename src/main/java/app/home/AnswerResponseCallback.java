/*
 * Handles the server reply to an answer sent by AnswerClickListener. On success it dismisses the
 * question sheet and removes the fragment's items of type 0. On an error or a failure it dismisses
 * the sheet and shows a retry toast. Every method branches on mode, but both branches of each
 * method do the same thing, so the mode passed in never changes the outcome.
 */
package app.home;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.home.HomeFragment;

import org.json.JSONObject;

import app.api.LoginListener;
import app.bottomsheet.QuestionSheet;
import net.RequestError;
import app.dispatch.SheetDialog;

public final class AnswerResponseCallback implements LoginListener {
    public final int mode;
    public final HomeFragment fragment;
    public final QuestionSheet dialog;

    public AnswerResponseCallback(HomeFragment fragment, QuestionSheet dialog, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onError2(RequestError requestError) {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        // The QuestionSheet is held through its SheetDialog supertype, and only dismiss is needed
        // from it.
        SheetDialog bottomSheetDialog = this.dialog;
        if (mode == 0) {
            // The sheet is dismissed before the toast, so the user sees the message over the home
            // screen rather than over the sheet.
            bottomSheetDialog.dismiss();
            Toast.makeText(fragment.getContext(), "Failed to update. Please try again.", Toast.LENGTH_LONG).show();
            return;
        }
        bottomSheetDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Failed to update. Please try again.", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        int mode = this.mode;
        HomeFragment fragment = this.fragment;
        SheetDialog bottomSheetDialog = this.dialog;
        if (mode == 0) {
            bottomSheetDialog.dismiss();
            // Clears every home item of type 0 once the server has accepted the answer, so the
            // list no longer offers it.
            fragment.removeItemByType(0);
            return;
        }
        bottomSheetDialog.dismiss();
        fragment.removeItemByType(0);
    }

    @Override
    public final void onFailure2(String error) {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        SheetDialog bottomSheetDialog = this.dialog;
        if (mode == 0) {
            bottomSheetDialog.dismiss();
            Toast.makeText(fragment.getContext(), "Failed to update. Please try again.", Toast.LENGTH_LONG).show();
            return;
        }
        bottomSheetDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Failed to update. Please try again.", Toast.LENGTH_LONG).show();
    }
}
