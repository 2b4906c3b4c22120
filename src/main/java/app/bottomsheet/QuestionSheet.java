package app.bottomsheet;

import app.dispatch.SheetDialog;

/**
 * The bottom sheet that asks the home screen's question card.
 */
public interface QuestionSheet extends SheetDialog {
}
