/*
 * Holds the booking detail that infoBooking returns; Gson maps each JSON key to a field, some
 * under different Java names, and all values except the chat line type stay strings.
 */
package com.dornero.vantaiAtrung_shiper.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One booking as infoBooking returns it: the customer, the route and the chat lines.
 */
public class Trip {

    /**
     * The JSON key is u_id; the getter keeps the name getU_id1.
     */
    @SerializedName("u_id")
    private String u_id1;

    @SerializedName("name")
    private String name;

    /**
     * Filled from the phone key and read with getNumber.
     */
    @SerializedName("phone")
    private String number;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("from")
    private String from;

    @SerializedName("to")
    private String to;

    @SerializedName("km")
    private String km;

    @SerializedName("cost")
    private String cost;

    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    @SerializedName("coupon")
    private String coupon;

    @SerializedName("note")
    private String note;

    @SerializedName("point")
    private String point;

    /**
     * The chat lines in the order the server lists them; Gson leaves this null when the key is
     * absent.
     */
    @SerializedName("message")
    private List<message> message;

    public String getU_id1() {
        return u_id1;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getKm() {
        return km;
    }

    public String getCost() {
        return cost;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getNote() {
        return note;
    }

    public String getPoint() {
        return point;
    }

    public List<message> getMessage() {
        return message;
    }

    /**
     * A chat line; type 1 is the customer's, 2 the driver's.
     */
    public static class message {
        @SerializedName("time")
        private String time;

        @SerializedName("content")
        private String content;

        /**
         * An int, unlike the other fields; an absent key leaves 0, which is neither 1 nor 2.
         */
        @SerializedName("type")
        private int type;

        /**
         * Lets a chat line be built in the app with the same three values Gson fills, for example
         * a driver line as new message(time, text, 2).
         */
        public message(String time, String content, int type) {
            this.time = time;
            this.content = content;
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }
}
