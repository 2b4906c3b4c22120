/*
 * Abstract activity base that combines OptionsHost behavior with the ActivityContract interface
 * and adds no members.
 */
package app.privevo.ui;

import app.dispatch.OptionsHost;
import common.ActivityContract;

public abstract class BaseAppActivity extends OptionsHost implements ActivityContract {
}
