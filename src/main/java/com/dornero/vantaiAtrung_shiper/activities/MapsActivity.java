/*
 * Starts the realtime service so it outlives this screen, listens for its broadcasts, and shows
 * the current trip stored under "booking_id". A connection broadcast updates the status text. A
 * "booking" extra opens DetailActivity for the offered booking, and a "cancel" extra reloads the
 * current trip. The buttons drive the trip through the service (start, finish) or open the account
 * screens. Sign-out clears the stored id and driver, stops the service and restarts the task at
 * the slider screen.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.MainApplication;
import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.models.Trip;
import com.dornero.vantaiAtrung_shiper.models.User;
import com.dornero.vantaiAtrung_shiper.socket.SocketClient;
import com.dornero.vantaiAtrung_shiper.socket.SocketConstants;
import com.dornero.vantaiAtrung_shiper.socket.SocketResponse;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

/**
 * Home: runs the realtime service, shows its connection state and the current trip ("booking_id"),
 * opens each offered booking, and leads to the account screens.
 */
public class MapsActivity extends BaseActivity {
    @BindView(R.id.status_txt)
    CustomTextView mStatus;
    @BindView(R.id.trip_ll)
    LinearLayout mTripLL;
    @BindView(R.id.trip_txt)
    CustomTextView mTripTxt;
    @BindView(R.id.noti_cb)
    CheckBox mNoti;
    /**
     * Set by showTrip from the server's answer and cleared when no trip is stored; start and
     * finish read the customer id from it.
     */
    private Trip trip;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connection-state broadcasts carry the text to display directly.
            if (SocketConstants.EVENT_CONNECTION.equals(intent.getAction())) {
                mStatus.setText(intent.getStringExtra(SocketConstants.KEY_STATUS_CONNECTION));
            } else if (intent.getStringExtra("booking") != null) {
                SocketResponse booking = new Gson().fromJson(intent.getStringExtra("booking"), SocketResponse.class);
                Intent detail = new Intent(MapsActivity.this, DetailActivity.class);
                detail.putExtra("intent", booking.getIdBooking());
                startActivity(detail);
            } else if (intent.getStringExtra("cancel") != null) {
                // Reloads from "booking_id" rather than assuming it was cleared, so the panel
                // follows whatever id is now stored.
                showTrip();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);
        // Started as well as bound (BaseActivity binds it), so the service keeps running when
        // screens unbind; only sign-out stops it.
        startService(new Intent(this, SocketClient.class));
        IntentFilter filter = new IntentFilter(SocketConstants.EVENT_CONNECTION);
        // Only these two actions are registered, so the cancel branch runs only when a cancel
        // extra arrives on one of them.
        filter.addAction(SocketConstants.SOCKET_BOOKING);
        registerReceiver(receiver, filter);
        // The box is checked only for a stored 1; any other value leaves it unchecked.
        mNoti.setChecked(getmSetting().getInt("noti_true_false") == 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a trip accepted in DetailActivity appears as soon as the
        // driver returns here.
        showTrip();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate so no broadcasts reach a destroyed screen.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void showTrip() {
        String id = getmSetting().getString("booking_id");
        // An empty id means there is no current trip: the panel is hidden and the cached trip
        // dropped.
        if (id.isEmpty()) {
            trip = null;
            mTripLL.setVisibility(View.GONE);
            return;
        }
        Call<ApiResponse<Trip>> call = getmDriver24Api().infoBooking(id);
        // No progress dialog is passed, so the reload runs quietly; a non-200 answer leaves the
        // panel as it was.
        call.enqueue(new CallBackCustom<>(this, new OnResponse<ApiResponse<Trip>>() {
            @Override
            public void onResponse(ApiResponse<Trip> object) {
                if (object.getErrorId() == 200) {
                    trip = object.getData();
                    mTripTxt.setText(trip.getFrom() + " → " + trip.getTo());
                    mTripLL.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    @OnCheckedChanged(R.id.noti_cb)
    void onNotiChanged(CompoundButton button, boolean checked) {
        // Saved as 1 or 0 so onCreate can restore the box on the next launch.
        getmSetting().put("noti_true_false", checked ? 1 : 0);
    }

    @OnClick({R.id.chat_btn, R.id.start_btn, R.id.finish_btn, R.id.wallet_btn, R.id.history_btn,
            R.id.noti_btn, R.id.pay_btn, R.id.profile_btn, R.id.pass_btn, R.id.logout_btn})
    public void onClicked(View v) {
        // Read on every click so each button acts on the trip currently stored.
        String bookingId = getmSetting().getString("booking_id");
        // The fixed US locale keeps the digits and pattern the same whatever the device language.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        User user = MainApplication.getInstance().getmUser();
        switch (v.getId()) {
            case R.id.chat_btn:
                // ChatActivity hides the notifications of the chat named by "CHAT" while it is open.
                getmSetting().put("CHAT", bookingId);
                Intent chat = new Intent(this, ChatActivity.class);
                chat.putExtra("intent", bookingId);
                startActivity(chat);
                break;
            case R.id.start_btn:
                // Sends the customer id, booking id and start time. The panel text changes but
                // "booking_id" is kept, so finish can still act on it.
                getmSocket().sendStart(trip.getU_id1(), bookingId, now);
                mTripTxt.setText(getString(R.string.text_trip_started, trip.getFrom(), trip.getTo()));
                break;
            case R.id.finish_btn:
                // Sends the end with the driver's name, email and id. Clearing "booking_id"
                // afterwards makes showTrip hide the panel and drop the trip.
                getmSocket().sendEnd(trip.getU_id1(), bookingId, now, user.getName(), user.getEmail(), user.getD_id());
                getmSetting().put("booking_id", "");
                showTrip();
                break;
            case R.id.wallet_btn:
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.history_btn:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.noti_btn:
                startActivity(new Intent(this, NotiActivity.class));
                break;
            case R.id.pay_btn:
                startActivity(new Intent(this, PayActivity.class));
                break;
            case R.id.profile_btn:
                startActivity(new Intent(this, UpdateActivity.class));
                break;
            case R.id.pass_btn:
                startActivity(new Intent(this, UpdatePassActivity.class));
                break;
            case R.id.logout_btn:
                // The logout notice goes out only while the service is bound; the local sign-out
                // below runs either way.
                if (getmSocket() != null) {
                    getmSocket().sendLogout(getmSetting().getString("id"));
                }
                // Clearing the id and the stored driver leaves the app signed out for the next
                // launch.
                getmSetting().put("id", "");
                MainApplication.getInstance().setmUser(null);
                stopService(new Intent(this, SocketClient.class));
                Intent start = new Intent(this, SliderLayoutActivity.class);
                // Clearing the task removes every screen of the session, so back cannot return to
                // them.
                start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(start);
                finish();
                break;
        }
    }
}
