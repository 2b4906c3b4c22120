// Stand-in for the CPX Research SDK's survey response listener; the response itself is handled by app.tasks.TaskRunnable (kind 9).
package app.research;

import app.cpx.CpxResearchClient;

public final class SurveyListener {
    public final CpxResearchClient client;

    public SurveyListener(CpxResearchClient client) {
        this.client = client;
    }
}
