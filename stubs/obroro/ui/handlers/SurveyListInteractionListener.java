// Stand-in for the offerwall SDK's survey-list interaction listener (the host activity implements it).
package obroro.ui.handlers;

public interface SurveyListInteractionListener extends SurveyListener {
}
