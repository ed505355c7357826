/*
 * Broadcast receiver that starts the SocketClient service again, but only while a user id is
 * stored and the device has a network connection.
 */
package com.dornero.vantaiAtrung_shiper.socket;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;

public class RestartReceiver extends BroadcastReceiver {

    public AlarmManager alarmManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        SPUtils sp = new SPUtils("setting");
        // Reads the same "setting" preferences and "id" key that SocketClient uses for login. A
        // missing or empty id means no user is logged in, so the service is not started.
        if(sp.getString("id") != null && !sp.getString("id").isEmpty() && NetworkUtils.isConnected()) {
            LogUtils.e("onReceive RestartReceiver");
            context.startService(new Intent(context, SocketClient.class));
        }else {
            LogUtils.e("No internet or log out");
        }
    }
}
