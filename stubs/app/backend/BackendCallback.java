// Stand-in for a Playtime SDK (renamed) internal: the outcome of a check: valid, or a message saying why not.
package app.backend;

public class BackendCallback {
    public String message;
    public boolean valid;
}
