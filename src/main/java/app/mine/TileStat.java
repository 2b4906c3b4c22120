package app.mine;

/**
 * Reward tiles of one tier in a world: how many there are and how much of their total was
 * collected.
 */
public final class TileStat {
    public int tileCount;
    public int collected;
    public int total;
}
