/*
 * Shows the chat for one booking and keeps it current from two directions. getMessage loads the
 * booking's customer name, number, avatar and past messages through infoBooking, and a broadcast
 * receiver on SocketConstants.SOCKET_CHAT appends incoming lines. The send button first posts a
 * line to the chat API, and only on success relays it over the socket and appends it. mList,
 * mAdapterChat and trip are shared by all three paths, and the adapter and trip stay null until
 * the booking response arrives. Constants.ID_BOOKING follows the activity's lifecycle: it is set
 * on create and resume, and reset to "0" on pause and destroy.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.adapters.AdapterChat;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.models.Trip;
import com.dornero.vantaiAtrung_shiper.socket.SocketConstants;
import com.dornero.vantaiAtrung_shiper.utils.Constants;
import com.dornero.vantaiAtrung_shiper.views.ChatParentLayout;
import com.dornero.vantaiAtrung_shiper.views.CustomEditText;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class ChatActivity extends BaseActivity {
    @BindView(R.id.profile_image)
    CircleImageView mAva;
    @BindView(R.id.name_driver_txt)
    CustomTextView mNameDriver;
    @BindView(R.id.number_txt)
    CustomTextView mNumber;
    @BindView(R.id.rcv_chat)
    RecyclerView mRcv;
    @BindView(R.id.message_txt)
    CustomEditText mMessage;
    @BindView(R.id.row_chat_ll)
    ChatParentLayout mChatLL;
    /**
     * Backing list handed to AdapterChat; the receiver, the send callback and getMessage all
     * append to this same instance, so replacing it would detach the adapter from later messages.
     */
    private List<Trip.message> mList = new ArrayList<>();
    private AdapterChat mAdapterChat;
    /**
     * Booking id from the "intent" extra; used for infoBooking, the chat call and the socket
     * relay.
     */
    private String id;
    /**
     * Null until getMessage succeeds; supplies getU_id1 as the socket recipient when sending.
     */
    private Trip trip;

    /**
     * Registered in onCreate and unregistered in onDestroy; expects a Trip.message as JSON in the
     * "CHAT" extra.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String chat = intent.getStringExtra("CHAT");
                if (chat != null) {
                    Trip.message iteam = new Gson().fromJson(chat,
                            Trip.message.class);
                    // Before the booking info has loaded there is no adapter to show the line in;
                    // the server keeps it for the list that loads.
                    if (iteam.getType() == 1 && mAdapterChat != null) {
                        // Only type 1 lines are shown from the broadcast, while lines this screen
                        // sends are built with type 2.
                        mList.add(iteam);
                        mAdapterChat.notifyDataSetChanged();
                        // The adapter is set again after notifying, then the list jumps to the
                        // last index, e.g. position 4 when there are 5 items, so the newest line
                        // is visible.
                        mRcv.setAdapter(mAdapterChat);
                        if (mAdapterChat.getItemCount() > 0) {
                            mRcv.scrollToPosition(mAdapterChat.getItemCount() - 1);
                        }
                    }
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            id = bundle.getString("intent");
        }
        // Publishes the open booking id globally; onResume soon replaces it with the stored "CHAT"
        // setting, since it runs after onCreate.
        Constants.ID_BOOKING = id;
        // Booking info is requested before the receiver is registered, and the receiver drops
        // lines while mAdapterChat is still null.
        getMessage();
        registerReceiver(receiver, new IntentFilter(SocketConstants.SOCKET_CHAT));
        // scroll to the last message when the keyboard shows or hides
        mChatLL.setOnKeyBoardChangeListener(new ChatParentLayout.OnKeyBoardChangeListener() {
            @Override
            public void onShow(int keyboardHeight) {
                // The catch absorbs the NullPointerException raised while mAdapterChat is null,
                // i.e. before the booking has loaded.
                try {
                    if (mAdapterChat.getItemCount() > 0) {
                        mRcv.scrollToPosition(mAdapterChat.getItemCount() - 1);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onHide(int keyboardHeight) {
                try {
                    if (mAdapterChat.getItemCount() > 0) {
                        mRcv.scrollToPosition(mAdapterChat.getItemCount() - 1);
                    }
                } catch (Exception e) {
                }
            }
        });

        //sự kiện nhập message, để scrol xuống dưới
        mMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same guard as the keyboard listener: typing before the booking loads hits a null
                // adapter, and the catch swallows it.
                try {
                    if (mAdapterChat.getItemCount() > 0) {
                        mRcv.scrollToPosition(mAdapterChat.getItemCount() - 1);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.cancel_img, R.id.send_imv})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.cancel_img:
                onBackPressed();
                break;
            case R.id.send_imv:
                // Trimmed, so a message of only spaces counts as empty.
                String mess = mMessage.getText().toString().trim();
                //kiểm tra xem nếu tin nhắn bỏ trống thì show message lỗi
                if (mess.isEmpty()) {
                    showDialogErrorContent(getString(R.string.text_chat_4));
                    return;
                }
                // The customer to tell is known only once the booking info has loaded.
                if (trip == null) {
                    showDialogErrorContent(getString(R.string.text_error_network));
                    return;
                }

                // Builds a local timestamp with no zero padding. Calendar.MONTH counts from 0,
                // hence the + 1, and a minute of 5 appears as "5", not "05".
                Calendar c = Calendar.getInstance();
                String year = String.valueOf(c.get(Calendar.YEAR));
                String month = String.valueOf(c.get(Calendar.MONTH) + 1);
                String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
                String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
                String minute = String.valueOf(c.get(Calendar.MINUTE));
                String second = String.valueOf(c.get(Calendar.SECOND));
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
                // Built before the call with the same time and text, so the callback appends
                // exactly what the server received.
                final Trip.message iteam = new Trip.message(time, mess, 2);

                if (!isFinishing()) {
                    getDialogProgress().showDialog();
                }
                Call<ApiResponse> call = getmDriver24Api().chat(id, time, 2, mess);
                call.enqueue(new CallBackCustom<ApiResponse>(this, getDialogProgress(), new OnResponse<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse object) {
                        // Only an errorId of 200 clears the input, relays over the socket and
                        // appends the line; any other result leaves the text in the box.
                        if (object.getErrorId() == 200) {
                            mMessage.setText("");
                            getmSocket().sendMessage(id, trip.getU_id1(), mess, time, 2);
                            mList.add(iteam);
                            mAdapterChat.notifyDataSetChanged();
                            mRcv.setAdapter(mAdapterChat);
                            if (mAdapterChat.getItemCount() > 0) {
                                mRcv.scrollToPosition(mAdapterChat.getItemCount() - 1);
                            }
                            LogUtils.e(object.getMessage());
                        }
                    }
                }));
                break;
        }
    }

    /**
     * Until this response arrives, trip and mAdapterChat are null, and sends are refused with a
     * network error.
     */
    private void getMessage() {
        if (!isFinishing()) {
            getDialogProgress().showDialog();
        }
        Call<ApiResponse<Trip>> call = getmDriver24Api().infoBooking(id);
        call.enqueue(new CallBackCustom<ApiResponse<Trip>>(this, getDialogProgress(), new OnResponse<ApiResponse<Trip>>() {
            @Override
            public void onResponse(ApiResponse<Trip> object) {
                if (object.getErrorId() == 200) {
                    trip = object.getData();
                    // Server history goes into the same mList before the adapter is created on it.
                    mList.addAll(object.getData().getMessage());
                    mAdapterChat = new AdapterChat(mList, ChatActivity.this);
                    mRcv.setAdapter(mAdapterChat);
                    mNameDriver.setText(object.getData().getName());
                    mNumber.setText(object.getData().getNumber());
                    // Loads the customer's avatar by file name; R.drawable.anh is shown if loading
                    // fails.
                    Picasso
                            .with(ChatActivity.this)
                            .load("http://media.example/ship/cms/uploads/user/" + object.getData().getAvatar())
                            .error(R.drawable.anh)
                            .into(mAva);
                }
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reset to "0" whenever the screen leaves the foreground.
        Constants.ID_BOOKING = "0";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering twice or without registering
        // would throw.
        unregisterReceiver(receiver);
        Constants.ID_BOOKING = "0";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restored from the stored "CHAT" setting rather than the id field.
        Constants.ID_BOOKING = getmSetting().getString("CHAT");
    }
}
