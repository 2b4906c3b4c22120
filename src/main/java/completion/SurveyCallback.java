package completion;

/** Marks a listener of the survey list's completed surveys; results arrive as an OffersCallback. */
public interface SurveyCallback {
}
