/*
 * Switches the support form between two layouts from the yes/no radio buttons. A checked "yes"
 * hides the unable text and shows the send button, message, offer name, date button and
 * completed-date text. A checked "no" does the reverse. SupportFormClickListener reads these
 * visibilities to decide which fields to validate and send, so this listener controls what a
 * submitted request contains.
 */
package app.survey2;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.dorvefen.privevo.R;

public final class SupportYesNoListener implements View.OnClickListener {
    public final SupportFragment2 fragment;

    public SupportYesNoListener(SupportFragment2 supportFragment) {
        this.fragment = supportFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = ((RadioButton)view).isChecked();
        int id = view.getId();
        SupportFragment2 supportFragment = this.fragment;
        // Only a checked yes or no button acts. A click on any other view, or on a button left
        // unchecked, changes nothing.
        if ((id == R.id.fragment_support_yes_radiobtn) && (checked)){
            supportFragment.unableText.setVisibility(View.GONE);
            supportFragment.sendButton.setVisibility(View.VISIBLE);
            supportFragment.messageLayout.setVisibility(View.VISIBLE);
            supportFragment.offerNameLayout.setVisibility(View.VISIBLE);
            supportFragment.offerDateButton.setVisibility(View.VISIBLE);
            supportFragment.completedDateText.setVisibility(View.VISIBLE);
            // Focus moves to the date button that has just been revealed.
            supportFragment.offerDateButton.requestFocus();
            ADProfileResponse.Customization customization = supportFragment.customization;
            // Without customization, the send button keeps its current background. With
            // customization, the colour string is parsed as it stands.
            if (customization != null)
                supportFragment.sendButton.setBackgroundColor(Color.parseColor(customization.general_button_support_email_send_static));
        }else{
            if ((view.getId() == R.id.fragment_support_no_radiobtn) && (checked)){
                supportFragment.unableText.setVisibility(View.VISIBLE);
                supportFragment.sendButton.setVisibility(View.GONE);
                supportFragment.messageLayout.setVisibility(View.GONE);
                supportFragment.offerNameLayout.setVisibility(View.GONE);
                supportFragment.offerDateButton.setVisibility(View.GONE);
                supportFragment.completedDateText.setVisibility(View.GONE);
            }
        }
    }
}
