// Stand-in for the CPX Research SDK's widget position.
package app.survey;

public enum WidgetPosition {
    SideLeftNormal, SideLeftSmall, SideRightNormal, SideRightSmall, CornerTopLeft, CornerTopRight, CornerBottomLeft, CornerBottomRight, ScreenCenterTop, ScreenCenterBottom
}
