// Stand-in for the CPX Research SDK's survey wall listener (kind 1, the only kind).
package app.cpx;

public final class CpxWebViewListener {
    public final CpxResearchClient client;
    public final int kind;

    public CpxWebViewListener(CpxResearchClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    public void notifyOpened() {
        for (CpxResearchClient.Listener listener : client.listeners) {
            listener.onWebViewWasOpened();
        }
    }

    /** The wall was closed: the listeners hear it, and the surveys are asked for again. */
    public void notifyClosed() {
        for (CpxResearchClient.Listener listener : client.listeners) {
            listener.onWebViewWasClosed();
        }
        client.requestSurveyUpdate();
    }
}
