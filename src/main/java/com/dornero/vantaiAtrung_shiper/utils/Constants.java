/*
 * Holds state that the whole app shares through static fields.
 */
package com.dornero.vantaiAtrung_shiper.utils;

public class Constants {

    /**
     * The booking whose chat is open; no chat notification is shown for it.
     */
    public static String ID_BOOKING = "0";
}
