/*
 * Lists the logged-in driver's past bookings. onCreate requests history for the current user's
 * D_id, shows the progress dialog while the call runs, and on success fills mList and attaches an
 * AdapterHistory built on it. The activity is also passed to the adapter as its
 * OnResponse<Integer> callback.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.MainApplication;
import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.adapters.AdapterHistory;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.models.Booking;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HistoryActivity extends BaseActivity implements OnResponse<Integer> {
    @BindView(R.id.txt_tb)
    CustomTextView mTxt;
    @BindView(R.id.rcv_history)
    RecyclerView mRcv;
    private List<Booking> mList = new ArrayList<>();
    private AdapterHistory mAdapterHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        mTxt.setText(getString(R.string.text_history));
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        if (!isFinishing()) {
            getDialogProgress().showDialog();
        }
        // Needs MainApplication's user to be set before this screen opens, since its D_id keys the
        // request.
        Call<ApiResponse<List<Booking>>> call = getmDriver24Api().history(MainApplication.getInstance().getmUser().getD_id());
        call.enqueue(new CallBackCustom<ApiResponse<List<Booking>>>(this, getDialogProgress(), new OnResponse<ApiResponse<List<Booking>>>() {
            @Override
            public void onResponse(ApiResponse<List<Booking>> object) {
                // Only errorId 200 fills the list; otherwise no adapter is attached and the list
                // stays blank.
                if (object.getErrorId() == 200) {
                    mList.addAll(object.getData());
                    // The activity is passed twice, once as the context and once as the
                    // OnResponse<Integer> listener.
                    mAdapterHistory = new AdapterHistory(mList, HistoryActivity.this, HistoryActivity.this);
                    mRcv.setAdapter(mAdapterHistory);
                }
            }
        }));
    }

    @Override
    public void onResponse(Integer object) {

    }

    /**
     * The only bound click is the back arrow, which behaves like the system back button.
     */
    @OnClick(R.id.back_img)
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
        }
    }
}
