/*
 * Serializable set of fixed widget display values; the text carries an HTML line break.
 */
package app.survey

import java.io.Serializable

class WidgetStyle : Serializable {

    val position: WidgetPosition = WidgetPosition.SideRightNormal
    val text: String = "Earn up to 3 Coins in<br> 4 minutes with surveys"
    val fontSize: Int = 20
    /**
     * Colors are hex RGB strings.
     */
    val textColor: String = "#ffffff"
    val backgroundColor: String = "#ffaf20"
    val visible: Boolean = true

}
