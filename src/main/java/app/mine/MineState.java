package app.mine;

/**
 * One mine as the game server reports it. Several screens read the same value under their own
 * name, so each alias is filled from the same argument: x/col, y/row, superMine/isSuper,
 * level/lvl, mined/total/cost (amount produced), durability/ageSeconds/progress (age in seconds),
 * active/unlocked, rate/bonus (production per second) and claimed/spent. A mine lasts 90 days;
 * remainingSeconds is what is left of them.
 */
public final class MineState {
    public static final int LIFETIME_SECONDS = 90 * 24 * 3600;

    public final int x;
    public final int col;
    public final int y;
    public final int row;
    public final boolean superMine;
    public final boolean isSuper;
    public final int level;
    public final int lvl;
    public final double mined;
    public final double total;
    public final double cost;
    public final int durability;
    public final int ageSeconds;
    public final int progress;
    public final int remainingSeconds;
    public final boolean active;
    public final boolean unlocked;
    public final double rate;
    public final double bonus;
    public final double spent;
    public final int world;

    public MineState(int x, int y, boolean superMine, int level, double mined, int durability,
                     boolean active, double rate, double claimed, int world) {
        this.x = this.col = x;
        this.y = this.row = y;
        this.superMine = this.isSuper = superMine;
        this.level = this.lvl = level;
        this.mined = this.total = this.cost = mined;
        this.durability = this.ageSeconds = this.progress = durability;
        this.remainingSeconds = Math.max(0, LIFETIME_SECONDS - durability);
        this.active = this.unlocked = active;
        this.rate = this.bonus = rate;
        this.spent = claimed;
        this.world = world;
    }
}
