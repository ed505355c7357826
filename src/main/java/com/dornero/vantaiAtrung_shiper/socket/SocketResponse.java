/*
 * One class decodes the payload of several socket events, so each event fills only the keys it
 * sends and the rest stay null. Note that type here is a string, while type_booking is an int.
 */
package com.dornero.vantaiAtrung_shiper.socket;

import com.google.gson.annotations.SerializedName;

/**
 * The payload of the server's send_booking, send_cancel_booking, send_notification and send_chat.
 */
public class SocketResponse {

    @SerializedName("idDriver")
    private String idDriver;

    @SerializedName("idBooking")
    private String idBooking;

    /**
     * Gson leaves 0 here when the key is absent, so 0 cannot be told apart from a missing value.
     */
    @SerializedName("type_booking")
    private int type_booking;

    @SerializedName("date")
    private String date;

    @SerializedName("nameUser")
    private String nameUser;

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public String getIdDriver() {
        return idDriver;
    }

    public String getIdBooking() {
        return idBooking;
    }

    public int getType_booking() {
        return type_booking;
    }

    public String getDate() {
        return date;
    }

    public String getNameUser() {
        return nameUser;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
