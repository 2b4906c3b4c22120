/*
 * Holds a playtime reward configuration parsed from JSON: a coin total, two event lists read from
 * arrays, and two peak coin amounts, plus a multi-line text dump. A second constructor instead
 * stores a ContextHolder in bonusEvents and leaves the other fields at their defaults. The mode
 * field records which constructor ran, and toString relies on it because only mode 0 holds lists.
 */
package e9;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.executor.ContextHolder;

public final class PlaytimeAdvancePlusConfig {
    // 0 when built from JSON, 1 when built from a ContextHolder
    public final int mode;
    // Holds the bonus events list, or the ContextHolder when mode is 1
    public final Object bonusEvents;
    public int highestBonusEventCoins;
    public int highestSequentialEventCoins;
    /**
     * Declared as Serializable, but set to an ArrayList of events in mode 0 and left null in mode
     * 1; toString casts it back to ArrayList.
     */
    public Serializable sequentialEvents;
    public int totalCoins;

    public PlaytimeAdvancePlusConfig(JSONObject json) throws JSONException {
        this.mode = 0;
        // optInt yields 0 for a missing key, so an absent total reads as zero instead of failing.
        this.totalCoins = json.optInt("TotalCoins");
        this.sequentialEvents = new ArrayList<PlaytimeAdvanceEvent>();
        JSONArray sequentialEventsArray = json.optJSONArray("SequentialActions");
        // A missing array leaves the list empty. A non-object element makes getJSONObject throw
        // JSONException, which aborts the constructor.
        if (sequentialEventsArray != null) {
            for (int i = 0; i < sequentialEventsArray.length(); i++) {
                ((ArrayList<PlaytimeAdvanceEvent>) this.sequentialEvents).add(new PlaytimeAdvanceEvent(sequentialEventsArray.getJSONObject(i)));
            }
        }
        this.bonusEvents = new ArrayList<PlaytimeAdvanceEvent>();
        JSONArray bonusEventsArray = json.optJSONArray("BonusActions");
        if (bonusEventsArray != null) {
            for (int i2 = 0; i2 < bonusEventsArray.length(); i2++) {
                ((ArrayList<PlaytimeAdvanceEvent>) this.bonusEvents).add(new PlaytimeAdvanceEvent(bonusEventsArray.getJSONObject(i2)));
            }
        }
        this.highestBonusEventCoins = json.optInt("HighestBonusEventCoins");
        this.highestSequentialEventCoins = json.optInt("HighestSequentialEventCoins");
    }

    public PlaytimeAdvancePlusConfig(ContextHolder holder) {
        this.mode = 1;
        // Only the holder is kept, so the coin fields stay 0 and sequentialEvents stays null.
        this.bonusEvents = holder;
    }

    @Override
    public final String toString() {
        // Mode 1 falls back to Object.toString, since the list casts below would fail on a
        // ContextHolder and a null field.
        if (this.mode != 0) {
            return super.toString();
        }
        StringBuilder bob = new StringBuilder("PlaytimeAdvancePlusConfig{\n");
        bob.append("\ttotalCoins=").append(this.totalCoins).append("\n");
        bob.append("\tsequentialEvents=[ ");

        ArrayList<PlaytimeAdvanceEvent> sequentialList = (ArrayList<PlaytimeAdvanceEvent>) this.sequentialEvents;
        // An empty list prints a marker, so a config without SequentialActions shows "[ ", then a
        // new line with a tab and Empty, then "],".
        if(sequentialList.isEmpty()) {
            bob.append("\n\tEmpty");
        }
        // Each event is followed by a comma, including the last one.
        for (PlaytimeAdvanceEvent paEvent : sequentialList) {
            bob.append(paEvent.toString()).append(",");
        }
        bob.append("\n\t],");
        bob.append("\n\t bonusEvents=[ ");
        ArrayList<PlaytimeAdvanceEvent> bonusList = (ArrayList<PlaytimeAdvanceEvent>) this.bonusEvents;
        if(bonusList.isEmpty()) {
            bob.append("\n\tEmpty");
        }
        for (PlaytimeAdvanceEvent paEvent : bonusList) {
            bob.append(paEvent.toString()).append(",");
        }
        bob.append("\n\t],");
        bob.append("\n\t highestBonusEventCoins=").append(this.highestBonusEventCoins);
        bob.append("\n\t highestSequentialEventCoins=").append(this.highestSequentialEventCoins);
        bob.append("\n\t}");
        return bob.toString();
    }
}
