package app.mine;

/**
 * One world in the world list: its id and name, its number of tiles, how many are revealed and
 * how many mines the player has there.
 */
public final class WorldSelection {
    public int worldId;
    public String name;
    public int tiles;
    public double revealed;
    public int yourMines;
}
