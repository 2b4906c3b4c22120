// Stand-in for the offerwall SDK's survey-list host listener.
package obroro.ui.handlers;

public interface SurveyListener {
}
