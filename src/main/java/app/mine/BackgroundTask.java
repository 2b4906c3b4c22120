package app.mine;

/**
 * A terrain change waiting to be drawn into the world-map preview: map tile (tileX, tileY), cell
 * (x, y) inside its 25x25 grid and the new terrain.
 */
public final class BackgroundTask {
    public final int tileX;
    public final int tileY;
    public final int x;
    public final int y;
    public final int terrain;

    public BackgroundTask(int tileX, int tileY, int x, int y, int terrain) {
        this.tileX = tileX;
        this.tileY = tileY;
        this.x = x;
        this.y = y;
        this.terrain = terrain;
    }
}
