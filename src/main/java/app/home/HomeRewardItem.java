package app.home;

/**
 * One daily quest: [id, title, current, total, reward, status, info] of the home data's "quest".
 * status 0 shows the reward, 1 the claim button, 2 done. The id also tells the quest's kind.
 */
public final class HomeRewardItem {
    public final int id;
    public final int type;
    public final String title;
    public final int current;
    public final int total;
    public final int value;
    public final int status;
    public final String description;

    public HomeRewardItem(int id, String title, int current, int total, int value, int status, String description) {
        this.id = id;
        this.type = id;
        this.title = title;
        this.current = current;
        this.total = total;
        this.value = value;
        this.status = status;
        this.description = description;
    }
}
