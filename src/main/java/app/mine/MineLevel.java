package app.mine;

/**
 * One level of a mine, from an entry [level, production per second, energy cost, nautri cost,
 * current, profit %]. rate/productionPerSecond and cost1/energyCost, cost2/nautriCost are the
 * same values under the names different screens use. The world overview also fills count (the
 * nautri that reaching the level costs) and days (its production per second); the overview sums
 * the costs level by level and weighs the production by the days a mine lives.
 */
public final class MineLevel {
    public final int level;
    public final double rate;
    public final double productionPerSecond;
    public final int cost1;
    public final int energyCost;
    public final int cost2;
    public final int nautriCost;
    public final boolean current;
    public final double profit;
    public double count;
    public double days;

    public MineLevel(int level, double rate, int energyCost, int nautriCost, boolean current, double profit) {
        this.level = level;
        this.rate = this.productionPerSecond = rate;
        this.cost1 = this.energyCost = energyCost;
        this.cost2 = this.nautriCost = nautriCost;
        this.current = current;
        this.profit = profit;
    }
}
