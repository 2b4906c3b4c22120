/*
 * Holds one gift-card product as read from the server: its identifiers, display strings, fee
 * settings and the map of amounts that can be bought. The fee fields, subtitle and senderCurrency
 * are not final, so the shorter constructor can leave them at their defaults.
 * AmountSelectedListener reads fixedFee and feeRate when pricing an amount.
 */
package app.giftcard;

import java.util.HashMap;

public final class GiftCard {
    public final int productId;
    public final String country;
    public final String productName;
    public double fixedFee;
    public double feeRate;
    public final String logoUrl;
    public String subtitle;
    public final String currency;
    public String senderCurrency;
    public final String type;

    /**
     * Maps each card face value to the base value it is priced from. As a HashMap its iteration
     * order is unspecified, and a repeated face value keeps only its last base value.
     */
    public final HashMap<Double, Double> denominations;

    public GiftCard(int productId, String country, String productName, double fixedFee, double feeRate,
        String logoUrl, String subtitle, String currency, String description, String type,
        HashMap<Double, Double> denominations) {

        this.productId = productId;
        this.country = country;
        this.productName = productName;
        this.fixedFee = fixedFee;
        this.feeRate = feeRate;
        this.logoUrl = logoUrl;
        this.subtitle = subtitle;
        this.currency = currency;
        this.senderCurrency = description;
        this.type = type;
        this.denominations = denominations;
    }

    /**
     * Leaves fixedFee and feeRate at 0.0 and subtitle and senderCurrency null. parseGiftCards uses
     * this constructor.
     */
    public GiftCard(int productId, String country, String productName, String logoUrl, String currency,
        String type, HashMap<Double, Double> denominations) {

        this.productId = productId;
        this.country = country;
        this.productName = productName;
        this.logoUrl = logoUrl;
        this.currency = currency;
        this.type = type;
        this.denominations = denominations;
    }
}
