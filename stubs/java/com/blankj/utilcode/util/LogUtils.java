// Stand-in for com.blankj:utilcode's LogUtils: LogUtils.e writes its arguments to android.util.Log.
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(Object... contents) {
        // This stub always uses the fixed tag "LogUtils".
        Log.e(TAG, contents.length == 1 ? String.valueOf(contents[0]) : Arrays.toString(contents));
    }
}
