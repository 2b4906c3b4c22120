/*
 * Shows the user's email with part of it replaced by stars and lets the user request the
 * verification email again. The address comes from the profile JSON. The resend button runs an
 * AccountRequestTask on a new thread with a main-looper Handler and a TaggedCallbackHandler.
 * showErrorDialog displays a message in an alert titled "Resend Email".
 */
package app.survey2;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvefen.privevo.R;

import org.json.JSONObject;

import app.dispatch.AlertBuilder;
import app.dispatch.TaggedCallbackHandler;
import obroro.api.AccountRequestTask;
import obroro.api.ObroroManager;

public class VerifyEmailFragment extends ProfileQuestionFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_verify_email, container, false);

        TextView emailText = (TextView) view.findViewById(R.id.email_text);
        Button resendEmailButton = (Button) view.findViewById(R.id.resend_email);

        resendEmailButton.setOnClickListener(this);

        JSONObject profile = ObroroManager.getProfile().getProfileJSON(getContext());

        String emailAddress = null;
        try {
            // A missing "email" key throws and is caught, leaving the address null, so the text
            // view keeps its layout text.
            emailAddress = profile.get("email").toString();
        } catch (Exception e) {
            Log.d(tag, "Exception "+e);

        }

        if ( emailAddress != null && ! emailAddress.isEmpty()) {
            String maskedEmail = emailAddress;
            int index = emailAddress.indexOf("@");
            // An address without "@" is shown unmasked.
            if (index != -1) {
                String user_id = emailAddress.substring(0, index);
                String domain = emailAddress.substring(index, emailAddress.length());
                String stars;
                // The first half of the local part, rounded down, is kept and each remaining
                // character becomes a star. A five-character local part keeps 2 characters and
                // gets 3 stars. The domain, from "@" on, is then appended unchanged.
                int halfPoint = user_id.length() / 2;
                stars = user_id.substring(0, halfPoint);
                for(int i = halfPoint; i<user_id.length(); i++) {
                    stars+="*";
                }
                maskedEmail = stars + domain;
            }
            emailText.setText(maskedEmail);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        ObroroManager manager = ObroroManager.getInstance();
        String profileId = ObroroManager.profileId;
        String userId = ObroroManager.userId;
        String adId = ObroroManager.adId;
        TaggedCallbackHandler callback = new TaggedCallbackHandler(this, 28);
        Handler handler = new Handler(Looper.getMainLooper());
        // The request runs off the main thread. The Handler bound to the main looper is handed to
        // the task together with the callback.
        new Thread(new AccountRequestTask(manager, profileId, userId, adId, handler, callback, 0)).start();
    }

    public static void showErrorDialog(VerifyEmailFragment fragment, String s) {
        AlertBuilder builder = new AlertBuilder(fragment.getContext());
        builder.setMessage(s);
        builder.setTitle("Resend Email");
        builder.setPositiveButton(R.string.ok, new androidx.biometric.ErrorDialogOkListener(fragment, 7));
        Dialog dialog = builder.create();
        // The dialog is shown only while the activity is not finishing, since showing a window for
        // a finishing activity can fail.
        if (!fragment.getActivity().isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
        }

    }
}
