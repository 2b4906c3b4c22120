// Stand-in for a Playtime SDK (renamed) Advance-Plus event model.
package e9;

import org.json.JSONObject;

public final class PlaytimeAdvanceEvent {
    private final JSONObject json;

    public PlaytimeAdvanceEvent(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "\n\t\tPlaytimeAdvanceEvent" + json;
    }
}
