package app.pool;

/**
 * One staking pool as the server sends it (keys b, n, c, r, ca, vp, e, l, frc, bac, boc, tec, q,
 * a). The screens read several values under two names, so both names are filled from the same
 * argument: balance/amount, cancel/cancellation, progress/fillPercent, enabled/isEnabled,
 * locked/showLock and active/isSelected. Colours are strings for Color.parseColor; a quantity of
 * -1 means unlimited.
 */
public final class PoolItem {
    public final int balance;
    public final int amount;
    public final String name;
    public final int capacity;
    public final int reward;
    public final int cancel;
    public final int cancellation;
    public int progress;
    public int fillPercent;
    public final boolean enabled;
    public final boolean isEnabled;
    public final boolean locked;
    public final boolean showLock;
    public final String frontColor;
    public final String behindColor;
    public final String borderColor;
    public final String textColor;
    public final int quantity;
    public final boolean active;
    public final boolean isSelected;

    public PoolItem(int balance, String name, int capacity, int reward, int cancel, int progress,
                    boolean enabled, boolean locked, String frontColor, String behindColor,
                    String borderColor, String textColor, int quantity, boolean active) {
        this.balance = this.amount = balance;
        this.name = name;
        this.capacity = capacity;
        this.reward = reward;
        this.cancel = this.cancellation = cancel;
        this.progress = this.fillPercent = progress;
        this.enabled = this.isEnabled = enabled;
        this.locked = this.showLock = locked;
        this.frontColor = frontColor;
        this.behindColor = behindColor;
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.quantity = quantity;
        this.active = this.isSelected = active;
    }
}
