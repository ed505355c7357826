/*
 * Gives every screen lazily built helpers (a progress dialog, an API client and the "setting"
 * preferences), binds the realtime service on create and unbinds it on destroy. The socket
 * reference is filled in asynchronously by the service connection. getmSocket therefore returns
 * null until binding completes and again after the service disconnects. Subclasses override
 * bindSocket to skip binding.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.blankj.utilcode.util.SPUtils;
import com.dornero.vantaiAtrung_shiper.apis.ApiUtils;
import com.dornero.vantaiAtrung_shiper.apis.Driver24Api;
import com.dornero.vantaiAtrung_shiper.socket.SocketClient;
import com.dornero.vantaiAtrung_shiper.views.ProgressDialogCustom;

/**
 * Base of the signed-in screens: the loading dialog, the server's API, the settings and the bound
 * realtime service.
 */
public class BaseActivity extends Activity {

    private ProgressDialogCustom mDialogProgress;
    private Driver24Api mDriver24Api;
    private SPUtils mSetting;
    private SocketClient mSocket;
    private boolean mBound;

    /**
     * Takes the service's own instance from its local binder once binding succeeds; the field
     * stays null until then.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mSocket = ((SocketClient.LocalBinder) service).getServerInstance();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mSocket = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindSocket();
    }

    /**
     * Records whether bindService accepted the request, so onDestroy unbinds only a connection
     * that was actually made. A subclass that overrides this with an empty body leaves mBound
     * false.
     */
    protected void bindSocket() {
        mBound = bindService(new Intent(this, SocketClient.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Hides a dialog still shown by a request in flight when the screen closes.
        if (mDialogProgress != null) {
            mDialogProgress.hideDialog();
        }
        if (mBound) {
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    public ProgressDialogCustom getDialogProgress() {
        if (mDialogProgress == null) {
            mDialogProgress = new ProgressDialogCustom(this);
        }
        return mDialogProgress;
    }

    public Driver24Api getmDriver24Api() {
        // Built once per activity from the root client and reused for every call this screen
        // makes.
        if (mDriver24Api == null) {
            mDriver24Api = ApiUtils.getRootApi().create(Driver24Api.class);
        }
        return mDriver24Api;
    }

    public SPUtils getmSetting() {
        if (mSetting == null) {
            mSetting = new SPUtils("setting");
        }
        return mSetting;
    }

    public SocketClient getmSocket() {
        return mSocket;
    }

    /**
     * Shows a plain message with a single OK button that only dismisses it; used for both
     * validation and server errors.
     */
    public void showDialogErrorContent(String content) {
        new AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
