package app.mine;

/**
 * A revealed map tile: global or local coordinates, terrain (0 water, 1 earth, 2 grass), type (0
 * empty, 3/4 mine, else an item), the item identifier, who revealed it, the amount, its
 * description and the URL of its image (hint).
 */
public final class RevealedTile {
    public final int x;
    public final int y;
    public final byte terrain;
    public final byte type;
    public final String identifier;
    public final String revealer;
    public final int amount;
    public final String description;
    public final String hint;

    public RevealedTile(int x, int y, byte terrain, byte type, String identifier, String revealer,
                        int amount, String description, String hint) {
        this.x = x;
        this.y = y;
        this.terrain = terrain;
        this.type = type;
        this.identifier = identifier;
        this.revealer = revealer;
        this.amount = amount;
        this.description = description;
        this.hint = hint;
    }
}
