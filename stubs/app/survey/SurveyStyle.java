// Stand-in for the CPX Research SDK's card style.
package app.survey;

public enum SurveyStyle {
    DEFAULT, SMALL
}
