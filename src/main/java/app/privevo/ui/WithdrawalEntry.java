package app.privevo.ui;

/**
 * A history row for a coin, bonus (type 1000) or gift-card (type 8) withdrawal. start is the time
 * and end the (negative) amount in nautri.
 */
public final class WithdrawalEntry extends Interval {
    public final String coinId;
    public final String ticker;
    public final int precision;
    public final double exchangedTo;
    public final long amount;
    public final String block;
    public final String address;
    public final long name;
    public final int type;
    public final int bonusCode;
    public final int status;
    public final String txUrl;
    public final String withdrawalStatus;

    public WithdrawalEntry(long time, String coinId, String ticker, int precision, double exchangedTo, long amount, String block,
                           String address, long name, int type, int status, String txUrl, String withdrawalStatus) {
        super(time, amount);
        this.coinId = coinId;
        this.ticker = ticker;
        this.precision = precision;
        this.exchangedTo = exchangedTo;
        this.amount = amount;
        this.block = block;
        this.address = address;
        this.name = name;
        this.type = type;
        this.bonusCode = type;
        this.status = status;
        this.txUrl = txUrl;
        this.withdrawalStatus = withdrawalStatus;
    }
}
