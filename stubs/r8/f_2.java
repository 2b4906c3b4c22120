// Stand-in for the CPX Research SDK listener (obfuscated name; not served here).
package r8;

import java.util.List;

public interface f_2 {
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
}
