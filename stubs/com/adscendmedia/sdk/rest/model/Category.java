// Stand-in for an Adscend Media SDK offer category model (not served here).
package com.adscendmedia.sdk.rest.model;

public class Category {
    public String id;
    public String name;
}
