/*
 * Intent action names and extra keys shared by SocketClient and the screens that listen for its
 * broadcasts. EVENT_CONNECTION and KEY_STATUS_CONNECTION share the value "connection", one as
 * action and one as extra key.
 */
package com.dornero.vantaiAtrung_shiper.socket;

public class SocketConstants {

    public static final String KEY_STATUS_CONNECTION = "connection";
    public static final String EVENT_CONNECTION = "connection";
    public static final String SOCKET_BOOKING = "booking_driver";
    public static final String SOCKET_FINISH = "finish";
    public static final String SOCKET_CHAT = "chat";
    public static final String SOCKET_NOTI = "noti";

}
