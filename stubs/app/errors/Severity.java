// Stand-in for the Playtime SDK's (renamed) error report severity levels.
package app.errors;

public enum Severity {
    INFO, WARNING, ERROR, FATAL
}
