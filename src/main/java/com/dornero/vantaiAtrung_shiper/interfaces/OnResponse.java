/*
 * Callback interface that delivers one result of type T to its caller.
 */
package com.dornero.vantaiAtrung_shiper.interfaces;

public interface OnResponse<T> {

    void onResponse(T data);
}
