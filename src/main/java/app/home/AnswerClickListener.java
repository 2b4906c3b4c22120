/*
 * Sends the user's answer to a home-screen question sheet when one of its buttons is tapped. Mode
 * 0 sends a "positive" answer and any other mode a "negative" one. Both post an answer_question
 * request with the question id to "/data" and pass the reply to an AnswerResponseCallback built
 * from the same fragment and sheet. If the JSON body cannot be built, a retry toast is shown and
 * no request goes out.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import com.dorvefen.privevo.home.HomeFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest;
import app.bottomsheet.QuestionSheet;

public final class AnswerClickListener implements View.OnClickListener {
    /**
     * Chooses the answer: 0 means positive, and every other value means negative.
     */
    public final int mode;
    public final HomeFragment fragment;
    public final String questionId;
    public final QuestionSheet offerData;

    public AnswerClickListener(HomeFragment fragment, String str, QuestionSheet dialog, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.questionId = str;
        this.offerData = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        HomeFragment fragment = this.fragment;
        QuestionSheet offerData = this.offerData;
        String questionId = this.questionId;
        // The positive branch gives the callback mode 1 and the negative branch gives it 0. The
        // callback handles both modes the same way, so swapping them changes nothing visible.
        if (mode == 0) {
            int i = HomeFragment.DEFAULT_CODE;
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("type", "answer_question");
                jSONObject.put("qid", questionId);
                jSONObject.put("answer", "positive");
                new ApiRequest("/data", jSONObject, 42, new AnswerResponseCallback(fragment, offerData, 1), 1).execute(0);
                // Returning here keeps the negative request below from also being sent.
                return;
            } catch (JSONException unused) {
                Toast.makeText(fragment.getContext(), "Failed to update. Please try again.", Toast.LENGTH_LONG).show();
                return;
            }
        }
        int i2 = HomeFragment.DEFAULT_CODE;
        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("type", "answer_question");
            jSONObject2.put("qid", questionId);
            jSONObject2.put("answer", "negative");
            new ApiRequest("/data", jSONObject2, 42, new AnswerResponseCallback(fragment, offerData, 0), 1).execute(0);
        } catch (JSONException unused2) {
            Toast.makeText(fragment.getContext(), "Failed to update. Please try again.", Toast.LENGTH_LONG).show();
        }
    }
}
