// Stand-in for the CPX Research SDK client: the current surveys and transactions and who listens to them.
package app.cpx;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class CpxResearchClient {
    public interface Listener {
        void onSurveysUpdated();

        void onTransactionsUpdated(List transactions);

        void onWebViewWasOpened();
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
}
