/*
 * Shows the driver's wallet: trip, distance and money totals for today, for the week and for all
 * time, a cancel count, and two account figures. onCreate binds the views and then enqueues two
 * independent requests keyed by the stored user's d_id. Each reply arrives through CallBackCustom
 * with the shared progress dialog and fills only its own views. The wallet reply fills the
 * statistics, while the info reply also replaces the user held by MainApplication. Every value is
 * inserted into a string resource and rendered through Html.fromHtml, so markup in those resources
 * is displayed as formatting.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.MainApplication;
import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.models.User;
import com.dornero.vantaiAtrung_shiper.models.Wallet;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

import retrofit2.Call;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.txt_tb)
    CustomTextView mTxt;
    @BindView(R.id.total_cancel_txt)
    CustomTextView mTotalCancel;
    @BindView(R.id.total_distance_today_txt)
    CustomTextView mTotalDistanceToday;
    @BindView(R.id.total_money_today_txt)
    CustomTextView mTotalMoneyToday;
    @BindView(R.id.total_trip_today_txt)
    CustomTextView mTotalTripToday;
    @BindView(R.id.total_distance_week_txt)
    CustomTextView mTotalDistanceWeek;
    @BindView(R.id.total_money_week_txt)
    CustomTextView mTotalMoneyWeek;
    @BindView(R.id.total_trip_week_txt)
    CustomTextView mTotalTripWeek;
    @BindView(R.id.total_distance_all_txt)
    CustomTextView mTotalDistanceAll;
    @BindView(R.id.total_money_all_txt)
    CustomTextView mTotalMoneyAll;
    @BindView(R.id.total_trip_all_txt)
    CustomTextView mTotalTripAll;
    @BindView(R.id.vididuong_txt)
    CustomTextView mVididuong;
    @BindView(R.id.chiaseln_txt)
    CustomTextView mChiaseln;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        mTxt.setText(getString(R.string.menu_1));
        // The ten statistic views are marked selected before any text arrives; mTxt, mVididuong
        // and mChiaseln are left unselected.
        mTotalCancel.setSelected(true);
        mTotalDistanceAll.setSelected(true);
        mTotalDistanceToday.setSelected(true);
        mTotalDistanceWeek.setSelected(true);
        mTotalMoneyAll.setSelected(true);
        mTotalMoneyToday.setSelected(true);
        mTotalMoneyWeek.setSelected(true);
        mTotalTripAll.setSelected(true);
        mTotalTripToday.setSelected(true);
        mTotalTripWeek.setSelected(true);
        // The dialog is shown before each of the two requests, and both callbacks receive the same
        // dialog from getDialogProgress().
        if (!isFinishing()) {
            getDialogProgress().showDialog();
        }
        // The request is keyed only by the d_id of the user already stored in MainApplication.
        Call<ApiResponse<Wallet>> wallet = getmDriver24Api().wallet(MainApplication.getInstance().getmUser().getD_id());
        wallet.enqueue(new CallBackCustom<>(this, getDialogProgress(), new OnResponse<ApiResponse<Wallet>>() {
            @Override
            public void onResponse(ApiResponse<Wallet> object) {
                // Any errorId other than 200 leaves every statistic at its layout text, and this
                // callback shows no message.
                if (object.getErrorId() == 200) {
                    mTotalCancel.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_10, object.getData().getCancel())));
                    // A null value is replaced by the string "0" before formatting; passed
                    // straight to a %s placeholder, null would print as the word "null".
                    if (object.getData().getAll().getDistance() == null) {
                        mTotalDistanceAll.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_12, "0")));
                    } else {
                        mTotalDistanceAll.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_12, object.getData().getAll().getDistance())));
                    }

                    if (object.getData().getToday().getDistance() == null) {
                        // Today and week distances share text_wallet_5, so those two views differ
                        // only in the data, not in the label.
                        mTotalDistanceToday.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_5, "0")));
                    } else {
                        mTotalDistanceToday.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_5, object.getData().getToday().getDistance())));
                    }

                    if (object.getData().getWeek().getDistance() == null) {
                        mTotalDistanceWeek.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_5, "0")));
                    } else {
                        mTotalDistanceWeek.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_5, object.getData().getWeek().getDistance())));
                    }

                    if (object.getData().getAll().getTotal_money() == null) {
                        mTotalMoneyAll.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_11, "0")));
                    } else {
                        mTotalMoneyAll.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_11, object.getData().getAll().getTotal_money())));
                    }

                    if (object.getData().getToday().getTotal_money() == null) {
                        // Today and week money likewise share text_wallet_4, while the all-time
                        // total uses text_wallet_11.
                        mTotalMoneyToday.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_4, "0")));
                    } else {
                        mTotalMoneyToday.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_4, object.getData().getToday().getTotal_money())));
                    }

                    if (object.getData().getWeek().getTotal_money() == null) {
                        mTotalMoneyWeek.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_4, "0")));
                    } else {
                        mTotalMoneyWeek.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_4, object.getData().getWeek().getTotal_money())));
                    }

                    // Trip counts are passed to the format as returned, with no "0" substitution.
                    mTotalTripAll.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_9, object.getData().getAll().getTotal_trip())));
                    mTotalTripToday.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_3, object.getData().getToday().getTotal_trip())));
                    mTotalTripWeek.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_3, object.getData().getWeek().getTotal_trip())));
                }
            }
        }));

        if (!isFinishing()) {
            getDialogProgress().showDialog();
        }
        // This request does not wait for the wallet reply, so the two replies can arrive in either
        // order; each touches separate views.
        Call<ApiResponse<User>> getInfo = getmDriver24Api().getInfo(MainApplication.getInstance().getmUser().getD_id(), 2);
        getInfo.enqueue(new CallBackCustom<>(this, getDialogProgress(), new OnResponse<ApiResponse<User>>() {
            @Override
            public void onResponse(ApiResponse<User> object) {
                if (object.getErrorId() == 200) {
                    // The fresh user object replaces the stored one, so later getmUser() calls
                    // return this object.
                    MainApplication.getInstance().setmUser(object.getData());
                    mVididuong.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_14, object.getData().getAccount())));
                    mChiaseln.setText(Html.fromHtml(getResources().getString(R.string.text_wallet_15, object.getData().getProfit())));
                }
            }
        }));

    }

    /**
     * Only the back image is bound here, and it leaves the screen through onBackPressed.
     */
    @OnClick(R.id.back_img)
    public void onClicked(View view) {
        onBackPressed();
    }
}
