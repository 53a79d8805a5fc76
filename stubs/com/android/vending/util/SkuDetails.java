// Stand-in for the in-app billing helper's SKU details: the price and description the store gives.
package com.android.vending.util;

public class SkuDetails {
    private final String price;
    private final String description;

    public SkuDetails(String price, String description) {
        this.price = price;
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
