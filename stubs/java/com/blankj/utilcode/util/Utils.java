// Stand-in for com.blankj:utilcode's Utils (the served 1.30.7 does not fit the calls): holds the
// application that the other stand-ins here work through.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    /**
     * Returns null before init here, unlike utilcode's Utils, which looks the application up by
     * reflection.
     */
    public static Application getApp() {
        return sApplication;
    }
}
