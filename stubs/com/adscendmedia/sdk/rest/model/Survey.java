// Stand-in for an Adscend Media SDK survey model (not served here).
package com.adscendmedia.sdk.rest.model;

public class Survey extends Data {
    public String clickURL;
    public String name;
    public String currency_count;
}
