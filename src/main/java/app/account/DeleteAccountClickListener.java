package app.account;

import android.view.View;

import app.privevo.ui.AlertDialogBuilder;

/**
 * Buttons of the delete-account screen: kind 0 goes back, kind 1 asks for confirmation and then
 * for the device's identity check; a passed (or not enabled) check sends the deletion request.
 */
public final class DeleteAccountClickListener implements View.OnClickListener {
    public final DeleteAccountFragment fragment;
    public final int kind;

    public DeleteAccountClickListener(DeleteAccountFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            fragment.getActivity().onBackPressed();
            return;
        }
        final AlertDialogBuilder confirm = new AlertDialogBuilder(fragment.getActivity());
        confirm.setMessage("Do you really want to delete your account? This can't be undone.");
        confirm.setPositiveButton("Delete", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm.dismiss();
                new AlertDialogBuilder(fragment.getActivity(), 0)
                        .showAuth("Delete account", new DelegatingCallback(fragment, 0), false);
            }
        });
        confirm.setNegativeButton("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm.dismiss();
            }
        });
        confirm.show();
    }
}
