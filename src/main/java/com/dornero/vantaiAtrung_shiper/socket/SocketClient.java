/*
 * Long-lived Android service that keeps a socket.io connection to the server and streams the
 * device location to a REST endpoint. onCreate builds the binder, connects a GoogleApiClient and
 * opens the socket. The client's onConnected callback then starts fused location updates, and each
 * fix is posted with the stored user id. Server events for bookings, cancellations, notifications
 * and chat are checked against the current user, recorded in the shared "setting" preferences,
 * shown as a system notification through the shared notification field, and rebroadcast as Intents
 * for screens to react to. Bound clients reach the running instance through LocalBinder to emit
 * login, booking, job and chat events.
 */
package com.dornero.vantaiAtrung_shiper.socket;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.dornero.vantaiAtrung_shiper.MainApplication;
import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.ApiUtils;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.apis.Driver24Api;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.utils.CommonUtils;
import com.dornero.vantaiAtrung_shiper.utils.Constants;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import retrofit2.Call;

public class SocketClient extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    CountDownTimer countDownTimer;
    Socket socket;
    OnListenResponse onListenRespone;
    IBinder mBinder;
    private GoogleApiClient _gac;
    Notification notification;
    /**
     * Same preferences file that RestartReceiver reads; the "id" key here is the logged-in user id
     * sent on login and with location updates.
     */
    SPUtils mSetting = new SPUtils("setting");

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.e("OnBind");
        initSocket();
        return mBinder;
    }


    /**
     * Every send method below builds a JSONObject and emits it under a fixed event name. The catch
     * blocks swallow JSONException and also a NullPointerException if socket is still null, so a
     * failed send only prints a stack trace.
     */
    public void sendLogin(String id) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            socket.emit("login", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendLogout(String id) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            socket.emit("logout", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTake(String id_user, String id_booking, String id_driver, String name_driver) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("u_id", id_user);
            obj.put("idBooking", id_booking);
            obj.put("d_id", id_driver);
            obj.put("nameDriver", name_driver);
            socket.emit("receive_booking", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendCancel(String u_id, String id_booking, String id_driver, String name_driver) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("u_id", u_id);
            obj.put("idBooking", id_booking);
            obj.put("d_id", id_driver);
            obj.put("nameDriver", name_driver);
            socket.emit("cancel_booking", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendStart(String u_id, String id_booking, String content) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("u_id", u_id);
            obj.put("idBooking", id_booking);
            obj.put("date", content);
            socket.emit("start_job", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides the caller's values, the payload carries the avatar of the user held by
     * MainApplication, which must already be loaded.
     */
    public void sendEnd(String u_id, String id_booking, String content, String name, String email, String d_id) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("u_id", u_id);
            obj.put("idBooking", id_booking);
            obj.put("date", content);
            obj.put("nameDriver", name);
            obj.put("email", email);
            obj.put("d_id", d_id);
            obj.put("avatar", MainApplication.getInstance().getmUser().getAvatar());

            socket.emit("finish_job", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type value is passed through unchanged, and the sender name comes from the
     * MainApplication user.
     */
    public void sendMessage(String id_booking, String id_user, String content, String time, int type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("u_id", id_user);
            obj.put("idBooking", id_booking);
            obj.put("content", content);
            obj.put("time", time);
            obj.put("type", type);
            obj.put("nameDriver", MainApplication.getInstance().getmUser().getName());

            socket.emit("chat", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Location updates are stopped before the service dies so the GoogleApiClient does not
        // keep delivering fixes to a destroyed listener.
        stopLocationUpdate();
        super.onDestroy();
        LogUtils.e("OnDestroy");
        if (socket != null) {
            socket.disconnect();
        }
        // This broadcast is sent after the socket has been disconnected.
        Intent broadcastIntent = new Intent("chayngam.restart");
        sendBroadcast(broadcastIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.e("OnCreate");
        mBinder = new LocalBinder();
        // The client is built only once. Its connect() call is asynchronous and leads to
        // onConnected, which in turn starts the location requests.
        if (_gac == null) {
            _gac = new GoogleApiClient.Builder(getApplicationContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        _gac.connect();

        initSocket();
    }

    public void initSocket() {
        try {
            // Platform default trust managers
            SSLContext mySSLContext = SSLContext.getInstance("TLS");
            // Passing null for the key managers, trust managers and random source makes TLS use
            // the platform defaults.
            mySSLContext.init(null, null, null);
            IO.setDefaultSSLContext(mySSLContext);

            IO.Options os = new IO.Options();
            os.secure = true;
            // With these options the library retries a dropped connection up to 5 times, waiting
            // 2000 ms between attempts.
            os.reconnection = true;
            os.reconnectionDelay = 2000;
            os.reconnectionAttempts = 5;
            os.sslContext = mySSLContext;
            socket = IO.socket(getString(R.string.server_url), os);
            socket.connect();
            LogUtils.e("Set socket IO", "Socket IO setting");
        } catch (Exception e) {
            LogUtils.e("Socket Problem", "Try cath", e);
        }

        // EVENT_CONNECT fires again after every successful reconnect. Each time it re-sends login
        // with the stored id and re-registers the app event handlers.
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Connect thong bao cho main thread
                LogUtils.e("Connected");
                Intent intent = new Intent();
                intent.setAction(SocketConstants.EVENT_CONNECTION);
                intent.putExtra(SocketConstants.KEY_STATUS_CONNECTION, getString(R.string.connected));
                sendBroadcast(intent);
                sendLogin(mSetting.getString("id"));


                // Calling off() before on() removes the handler added by an earlier connect.
                // Without it, every reconnect would stack another handler and each event would be
                // handled several times.
                socket.off("send_booking");
                socket.on("send_booking", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {

                        LogUtils.e(args[0].toString());

                        SocketResponse socketResponse = new Gson().fromJson(args[0].toString(), SocketResponse.class);
                        LogUtils.e(MainApplication.getInstance().getmUser().getD_id());
                        // Events for other drivers are ignored; only a match on the current user's
                        // d_id goes on. Example: a type_booking of 2 selects text_booking, and any
                        // other value selects text_booking_1.
                        if (socketResponse.getIdDriver().equals(MainApplication.getInstance().getmUser().getD_id())) {
                            if (socketResponse.getType_booking() == 2) {
                                notification = CommonUtils.createNotificationWithMsg(getApplicationContext(), getString(R.string.text_title), getString(R.string.text_booking), 1);
                            } else {
                                notification = CommonUtils.createNotificationWithMsg(getApplicationContext(), getString(R.string.text_title), getString(R.string.text_booking_1), 1);
                            }
                            showNotificationInStack();
                            Intent intent = new Intent();
                            intent.setAction(SocketConstants.SOCKET_BOOKING);
                            // The booking id is saved under "booking", and the raw JSON is
                            // broadcast under the same extra name.
                            mSetting.put("booking", socketResponse.getIdBooking());
                            intent.putExtra("booking", args[0].toString());
                            sendBroadcast(intent);
                        }
                    }
                });


                socket.off("send_cancel_booking");
                socket.on("send_cancel_booking", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        LogUtils.e(args[0].toString());

                        SocketResponse socketResponse = new Gson().fromJson(args[0].toString(), SocketResponse.class);
                        if (socketResponse.getIdDriver().equals(MainApplication.getInstance().getmUser().getD_id())) {
                            // The message is built from the booking date and the customer name
                            // carried in the event.
                            notification = CommonUtils.createNotificationWithMsg(getApplicationContext(), getResources().getString(R.string.text_title), "Đơn hàng ngày " + socketResponse.getDate() + " đã bị " + socketResponse.getNameUser() + " hủy", 2);
                            showNotificationInStack();

                            Intent intent = new Intent();
                            intent.setAction(SocketConstants.SOCKET_BOOKING);
                            // Clears "booking_id" and records the cancelled id under "cancel". The
                            // broadcast reuses the SOCKET_BOOKING action, so receivers tell a
                            // cancel apart from a new booking by the "cancel" extra rather than
                            // "booking".
                            mSetting.put("booking_id", "");
                            mSetting.put("cancel", socketResponse.getIdBooking());
                            intent.putExtra("cancel", args[0].toString());
                            sendBroadcast(intent);
                        }
                    }
                });

                socket.off("send_notification");
                socket.on("send_notification", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        LogUtils.e(args[0].toString());

                        SocketResponse socketResponse = new Gson().fromJson(args[0].toString(), SocketResponse.class);
                        // Unlike the other handlers there is no driver check here; only types "2"
                        // and "3", compared as strings, are handled. getType() must not be null,
                        // or this call throws.
                        if (socketResponse.getType().equals("3") || socketResponse.getType().equals("2")) {
                            mSetting.put("noti_id", socketResponse.getId());
                            // A system notification is shown only when the stored noti_true_false
                            // flag is 1. The SOCKET_FINISH broadcast below is sent either way.
                            if (mSetting.getInt("noti_true_false") == 1) {
                                // Title and content come as HTML and are flattened to plain text
                                // before they are shown.
                                notification = CommonUtils.createNotificationWithMsg(getApplicationContext(), Html.fromHtml(socketResponse.getTitle()).toString(), Html.fromHtml(socketResponse.getContent()).toString(), 3);
                                showNotificationInStack();
                            }
                            Intent intent = new Intent();
                            intent.setAction(SocketConstants.SOCKET_FINISH);
                            sendBroadcast(intent);
                        }
                    }

                });

                socket.off("send_chat");
                socket.on("send_chat", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        LogUtils.e(args[0].toString());
                        SocketResponse socketResponse = new Gson().fromJson(args[0].toString(), SocketResponse.class);
                        if (socketResponse.getIdDriver().equals(MainApplication.getInstance().getmUser().getD_id())) {
                            LogUtils.e(mSetting.getInt("noti_true_false"));
                            if (mSetting.getInt("noti_true_false") == 1) {

                                try {
                                    // No notification is shown when the message belongs to the
                                    // booking held in Constants.ID_BOOKING. If that value is null,
                                    // equals() throws and the catch shows the notification anyway.
                                    if (!Constants.ID_BOOKING.equals(socketResponse.getIdBooking())) {
                                        notification = CommonUtils.createNotificationWithMsg(getApplicationContext(), getResources().getString(R.string.text_title), "Bạn có tin nhắn mới từ khách hàng " + socketResponse.getNameUser(), 5);
                                        showNotificationInStack();
                                    }
                                } catch (Exception ex) {
                                    notification = CommonUtils.createNotificationWithMsg(getApplicationContext(), getResources().getString(R.string.text_title), "Bạn có tin nhắn mới từ khách hàng " + socketResponse.getNameUser(), 5);
                                    showNotificationInStack();
                                }
                            }
                            // The chat broadcast and the "CHAT" preference are updated even when
                            // notifications are turned off.
                            Intent intent = new Intent();
                            intent.setAction(SocketConstants.SOCKET_CHAT);
                            mSetting.put("CHAT", socketResponse.getIdBooking());
                            intent.putExtra("CHAT", args[0].toString());
                            sendBroadcast(intent);

                        }
                    }
                });

            }
        });


        // Disconnect and connect errors both broadcast the same disconnect status, so listeners
        // cannot tell the two cases apart.
        socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {

            @Override
            public void call(Object... args) {

                // printing error to console
                Log.i("desc", "error desc");
                Intent intent = new Intent();
                intent.setAction(SocketConstants.EVENT_CONNECTION);
                intent.putExtra(SocketConstants.KEY_STATUS_CONNECTION, getString(R.string.disconnect));
                sendBroadcast(intent);
            }

        });

        socket.on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                LogUtils.e("Error", args[0].toString());
                Intent intent = new Intent();
                intent.setAction(SocketConstants.EVENT_CONNECTION);
                intent.putExtra(SocketConstants.KEY_STATUS_CONNECTION, getString(R.string.disconnect));
                sendBroadcast(intent);
            }
        });

        socket.on(Socket.EVENT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                LogUtils.e("Error", "Event Error");
                LogUtils.e(args[0].toString());
            }
        });

        // Sent before each retry attempt, so the UI can show a reconnecting state.
        socket.on(Socket.EVENT_RECONNECTING, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Intent intent = new Intent();
                intent.setAction(SocketConstants.EVENT_CONNECTION);
                intent.putExtra(SocketConstants.KEY_STATUS_CONNECTION, getString(R.string.reconnect));
                sendBroadcast(intent);
                LogUtils.e(" reconecting ");
            }
        });

    }

    public class LocalBinder extends Binder {
        public SocketClient getServerInstance() {
            return SocketClient.this;
        }
    }

    /**
     * Every notification uses the fixed id 2, so each new one replaces the previous one on screen.
     * The field is set to null after posting, so a second call with nothing pending does nothing.
     */
    public void showNotificationInStack() {
        if (notification != null){
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(2, notification);
            notification = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it has been killed for
        // memory, without redelivering the intent.
        return START_STICKY;
    }

    public interface OnListenResponse {
        void onResponse(String data);
    }

    public Socket getSocket() {
        return socket;
    }

    /**
     * A socket set here has none of the listeners that initSocket registers.
     */
    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is swiped away, a one-shot PendingIntent with request code 1
        // restarts this service. It fires 5000 ms later on the elapsed-realtime clock and can wake
        // the device.
        Intent restartServiceIntent = new Intent(getApplicationContext(), SocketClient.class);
        PendingIntent restartServicePendingIntent = PendingIntent.getService(this, 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5000, restartServicePendingIntent);
        super.onTaskRemoved(rootIntent);
    }

    public void requestLocation() {
        LogUtils.e("request location now");

        LocationRequest lr = LocationRequest.create();
        lr.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The settings ask for a fix about every 2000 ms, and only after the device has moved at
        // least 1 m, at high accuracy.
        lr.setSmallestDisplacement(1);
        lr.setInterval(2000);

        // Either fine or coarse permission is enough. With neither granted, no updates are
        // requested and nothing is logged.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

            LocationServices.FusedLocationApi.requestLocationUpdates(_gac, lr, this);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        requestLocation();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Updates are removed while the client is suspended. They start again only through
        // onConnected once the client reconnects.
        LocationServices.FusedLocationApi.removeLocationUpdates(_gac, this);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // A new API proxy is created for every fix. The stored id, which may be empty after
        // logout, is sent with the coordinates.
        Driver24Api mDriver24API = ApiUtils.getRootApi().create(Driver24Api.class);
        String id = mSetting.getString("id");
        if (location != null) {
            LogUtils.e((location.getLatitude() + "," + location.getLongitude()));
            Call<ApiResponse> call = mDriver24API.updateLatLng(id, location.getLatitude(), location.getLongitude());
            call.enqueue(new CallBackCustom<ApiResponse>(getApplicationContext(), new OnResponse<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse data) {
                    // Both branches only log the server message, so a failed update is never
                    // retried.
                    if (data.getErrorId() == 200) {
                        LogUtils.e(data.getMessage());
                    } else {
                        LogUtils.e(data.getMessage());
                    }
                }
            }));

        }
    }

    private void stopLocationUpdate() {
        if (_gac != null) {
            _gac.disconnect();
        }
    }
}
