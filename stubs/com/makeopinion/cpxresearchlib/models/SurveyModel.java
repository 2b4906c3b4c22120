// Stand-in for the CPX Research survey reply model (not served here).
package com.makeopinion.cpxresearchlib.models;

public final class SurveyModel {
    /** Transactions of the reply. */
    public Object[] b;
    /** Surveys of the reply. */
    public Object[] c;
    /** Other reply data. */
    public Object d;
}
