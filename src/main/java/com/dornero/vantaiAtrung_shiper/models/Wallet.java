/*
 * Gson model for wallet statistics, filled from JSON keys named in the SerializedName annotations.
 * It holds a cancel value and three Totals blocks for today, the current week and all time, each
 * with trip count, money and distance. Every figure is kept as a String exactly as it arrives in
 * the JSON, so callers must parse it before doing any arithmetic. Fields whose keys are absent
 * from the JSON stay null.
 */
package com.dornero.vantaiAtrung_shiper.models;

import com.google.gson.annotations.SerializedName;

public class Wallet {


    @SerializedName("cancel")
    private String cancel;

    @SerializedName("today")
    private Totals today;

    @SerializedName("week")
    private Totals week;

    @SerializedName("all")
    private Totals all;

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public Totals getToday() {
        return today;
    }

    public void setToday(Totals today) {
        this.today = today;
    }

    public Totals getWeek() {
        return week;
    }

    public void setWeek(Totals week) {
        this.week = week;
    }

    public Totals getAll() {
        return all;
    }

    public void setAll(Totals all) {
        this.all = all;
    }

    /**
     * One period's figures; the today, week and all fields each hold a separate instance.
     */
    public class Totals {
        @SerializedName("total_trip")
        private String total_trip;

        @SerializedName("total_money")
        private String total_money;

        @SerializedName("distance")
        private String distance;

        public String getTotal_trip() {
            return total_trip;
        }

        public void setTotal_trip(String total_trip) {
            this.total_trip = total_trip;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }


}
