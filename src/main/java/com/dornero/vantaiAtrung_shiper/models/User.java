/*
 * Holds the signed-in driver as login, register, upload, update and getInfo return it; Gson fills
 * each field from the key of the same name, and every value stays a string.
 */
package com.dornero.vantaiAtrung_shiper.models;

import com.google.gson.annotations.SerializedName;

/**
 * The driver, as the server returns it; license, cmnd and register_car name the uploaded
 * document pictures.
 */
public class User {

    /**
     * The id that every d_id field of Driver24Api takes; the tests also store it in the setting
     * preferences under id.
     */
    @SerializedName("d_id")
    private String d_id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("license")
    private String license;

    @SerializedName("cmnd")
    private String cmnd;

    @SerializedName("register_car")
    private String register_car;

    /**
     * account and profit come as text, so any arithmetic on them needs parsing first.
     */
    @SerializedName("account")
    private String account;

    @SerializedName("profit")
    private String profit;

    public String getD_id() {
        return d_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLicense() {
        return license;
    }

    public String getCmnd() {
        return cmnd;
    }

    public String getRegister_car() {
        return register_car;
    }

    public String getAccount() {
        return account;
    }

    public String getProfit() {
        return profit;
    }
}
