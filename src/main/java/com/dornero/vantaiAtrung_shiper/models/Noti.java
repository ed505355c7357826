/*
 * Carries one notification between screens: Gson fills it from the list and detail replies, and
 * Parcelable lets it be put in a Bundle or Intent.
 */
package com.dornero.vantaiAtrung_shiper.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A notification from the server; its content is HTML.
 */
public class Noti implements Parcelable {

    /**
     * Carried in the parcel but has no getter here.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("date")
    private String date;

    /**
     * Reads the four strings in exactly the order writeToParcel writes them; changing one order
     * without the other swaps the fields.
     */
    protected Noti(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        date = in.readString();
    }

    public static final Creator<Noti> CREATOR = new Creator<Noti>() {
        @Override
        public Noti createFromParcel(Parcel in) {
            return new Noti(in);
        }

        @Override
        public Noti[] newArray(int size) {
            return new Noti[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(date);
    }
}
