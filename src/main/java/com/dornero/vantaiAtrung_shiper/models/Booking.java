/*
 * Holds one past trip as Gson decodes it from the history reply; every value, cost included, stays
 * a string, so no number parsing happens here.
 */
package com.dornero.vantaiAtrung_shiper.models;

import com.google.gson.annotations.SerializedName;

/**
 * A finished trip in the driver's history.
 */
public class Booking {

    @SerializedName("from")
    private String from;

    @SerializedName("to")
    private String to;

    @SerializedName("date")
    private String date;

    @SerializedName("cost")
    private String cost;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getDate() {
        return date;
    }

    public String getCost() {
        return cost;
    }
}
