// Stand-in for an Adscend Media SDK list item model (not served here).
package com.adscendmedia.sdk.rest.model;

/** Base of the rows of the offers list: offers and surveys. */
public class Data {
}
