// Stand-in for the CPX Research SDK client: the current surveys and transactions and who listens to them.
package app.cpx;

import android.os.Bundle;

import com.dorvefen.privevo.App;
import com.makeopinion.cpxresearchlib.models.SurveyModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.research.SurveyListener;
import app.survey.SurveyExitDialog;
import app.tasks.TaskRunnable;
import requests.BaseRequest;

public final class CpxResearchClient {
    public interface Listener {
        void onSurveysUpdated();

        void onTransactionsUpdated(List transactions);

        void onWebViewWasOpened();

        void onWebViewWasClosed();
    }

    /** App id, user id and the other values the survey wall URL is built from. */
    public final Bundle configuration;
    public final List<Listener> listeners = new ArrayList<>();
    public List surveys = new ArrayList();
    public List transactions = new ArrayList();
    public boolean surveysSet;
    public Object currentData;

    public CpxResearchClient(Bundle configuration) {
        this.configuration = configuration;
    }

    /** The client of the app's CPX account for one user. */
    public CpxResearchClient(SurveyExitDialog config) {
        this(new Bundle());
        configuration.putString("app_id", config.getAppId());
        configuration.putString("ext_user_id", config.getExtUserId());
        configuration.putString("secure_hash", config.getSecureHash());
    }

    /** Asks CPX's server for the user's surveys; the reply goes to the SDK's survey response handler. */
    public void requestSurveyUpdate() {
        String url = "https://live-api.cpx-research.com/api/get-surveys.php?app_id=" + configuration.getString("app_id")
                + "&ext_user_id=" + configuration.getString("ext_user_id") + "&secure_hash=" + configuration.getString("secure_hash");
        App.instance.getRequestQueue().add(new BaseRequest(0, url, response -> {
            try {
                JSONObject json = new JSONObject((String) response);
                JSONArray list = json.getJSONArray("surveys");
                SurveyModel model = new SurveyModel();
                model.c = new Object[list.length()];
                for (int i = 0; i < list.length(); i++) {
                    JSONObject s = list.getJSONObject(i);
                    model.c[i] = s.getString("payout") + " nautri\n" + s.getInt("loi") + " min";
                }
                model.b = json.getJSONArray("transactions").toString().equals("[]") ? new Object[0] : new Object[]{json.getJSONArray("transactions")};
                new TaskRunnable(9, new SurveyListener(this), model).run();
            } catch (Exception e) {
                CpxLogger.log("onSurveyResponse failed: " + e);
            }
        }, error -> CpxLogger.log("requestSurveyUpdate failed: " + error)));
    }
}
