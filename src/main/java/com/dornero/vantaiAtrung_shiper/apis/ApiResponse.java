/*
 * Wraps every server reply that Gson decodes: a status code, a message and a payload whose type
 * comes from the Call's declared type.
 */
package com.dornero.vantaiAtrung_shiper.apis;

import com.google.gson.annotations.SerializedName;

/**
 * Every reply of the server: errorId 200 means ok, otherwise message says why.
 */
public class ApiResponse<T> {

    @SerializedName("errorId")
    private int errorId;

    @SerializedName("message")
    private String message;

    /**
     * Calls declared with the raw ApiResponse leave this untyped.
     */
    @SerializedName("data")
    private T data;

    public int getErrorId() {
        return errorId;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
