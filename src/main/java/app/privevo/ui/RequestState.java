/*
 * A plain mutable record of one request's status, progress, retries, message and pending entry.
 */
package app.privevo.ui;

public final class RequestState {

    public int status;
    public int progress;
    public androidx.appcompat.widget.CustomOfferwallEntry pending = null;
    public int retries;
    public String message;
}
