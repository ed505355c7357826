package com.dornero.vantaiAtrung_shiper.models;

import com.google.gson.annotations.SerializedName;

public class Wallet {


    @SerializedName("cancel")
    private String cancel;

    @SerializedName("today")
    private Wallet_1 today;

    @SerializedName("week")
    private Wallet_1 week;

    @SerializedName("all")
    private Wallet_1 all;

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public Wallet_1 getToday() {
        return today;
    }

    public void setToday(Wallet_1 today) {
        this.today = today;
    }

    public Wallet_1 getWeek() {
        return week;
    }

    public void setWeek(Wallet_1 week) {
        this.week = week;
    }

    public Wallet_1 getAll() {
        return all;
    }

    public void setAll(Wallet_1 all) {
        this.all = all;
    }

    public class Wallet_1 {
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
