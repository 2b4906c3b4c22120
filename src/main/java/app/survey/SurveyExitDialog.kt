/*
 * Holds a user id, widget style and the fixed texts of a leave-survey confirmation; subtitle and
 * hint stay null until assigned.
 */
package app.survey

class SurveyExitDialog(
    val extUserId: String,
    val style: WidgetStyle
) {

    val appId: String = "YOUR_APP_ID"
    val secureHash: String = "YOUR_SECURE_HASH"

    val leaveTitle: String = "Leave Survey"
    val leaveMessage: String = "Once you leave this survey, you won't be able to try it again.\n\nDo you want to continue?"
    val confirmLabel: String = "Leave Survey"
    val cancelLabel: String = "Cancel"

    var subtitle: String? = null
    var hint: String? = null

}
