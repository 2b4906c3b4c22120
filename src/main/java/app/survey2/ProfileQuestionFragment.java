/*
 * Base for the profile question screens, holding the state they share: the host from onAttach, the
 * question text, the question's position, the answer labels and the list index. Attaching to a
 * context that is not a MarketResearchHost throws at once.
 */
package app.survey2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.bumptech.glide.d_2;

import obroro.ui.handlers.MarketResearchHost;

import java.util.ArrayList;

public class ProfileQuestionFragment extends Fragment {
    public final String tag = d_2.M(this.getClass().getSimpleName());

    public MarketResearchHost listener;

    public String question;

    public int questionIndex;

    public ArrayList<String> answers;

    /**
     * Subclasses fill %d with questionIndex - 1.
     */
    public final String questionFormat = "Question %d of 17";

    public int questionListIndex;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MarketResearchHost) {
            listener = (MarketResearchHost) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ProfileQuestionsInteractionListener");
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Only a fragment with questionIndex 20 makes this call, and it does so while listener is
        // still set, before it is cleared.
        if (questionIndex == 20)
            ((MarketResearchActivity)listener).l(questionIndex);
        listener = null;
    }
}
