/*
 * Mutable holder for one withdrawal option. FeeSpeedToggleListener reads its fees, minimums, price
 * and currency code, and writes speedLevel, using 0 for slow and 1 for moderate.
 */
package app.privevo.ui;

public final class WithdrawalInfo {

    public int accountLevel;
    public String displayName;
    public String currencyCode;
    public String label;
    public String priceUsd;
    public double slowFee;
    public long slowMinRedeem;
    public String description;
    public String memo;
    public String note;
    public String tag;
    public int level;
    public double moderateFee = 0.0d;
    public String hint = "";
    public long moderateMinRedeem = 0;
    public int speedLevel = 0;
    public boolean autoSelect = false;
    public String accentColor = "00ADFF";
    public String subtitle = "";
    public String caption = "";
}
