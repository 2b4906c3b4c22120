/*
 * Enumerates four status constants, in ordinal order AUTHENTICATED, NOT_ACTIVATED, FAILED, ERROR.
 */
package app.privevo.ui;

public enum AuthStatus {
    AUTHENTICATED,
    NOT_ACTIVATED,
    FAILED,
    ERROR
}
