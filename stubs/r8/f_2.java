// Stand-in for the CPX Research SDK listener (obfuscated name; not served here).
package r8;

import java.util.List;

import app.cpx.CpxResearchClient;

/** The SDK's listener under its obfuscated names; the client calls it by the plain ones. */
public interface f_2 extends CpxResearchClient.Listener {
    /** onSurveysUpdated */
    void a();

    /** onSurveyDidOpen */
    void b();

    /** onTransactionsUpdated */
    void c(List transactions);

    /** onSurveysDidOpen */
    void d();

    /** onSurveysDidClose */
    void e();

    /** onSurveyDidClose */
    void f();

    default void onSurveysUpdated() {
        a();
    }

    default void onTransactionsUpdated(List transactions) {
        c(transactions);
    }

    default void onWebViewWasOpened() {
        d();
    }

    default void onWebViewWasClosed() {
        e();
    }
}
