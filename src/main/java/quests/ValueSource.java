package quests;

import java.util.List;

/**
 * The daily quests of the home data: their items (HomeRewardItem), the seconds left and the XP
 * they give.
 */
public final class ValueSource {
    public List items;
    public long timeLeft;
    public int xp;
}
