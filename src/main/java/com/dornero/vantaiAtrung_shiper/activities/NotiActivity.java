/*
 * Shows the notification list and opens one in detail. onCreate fetches notifications with
 * notification(2) and, on errorId 200, attaches an AdapterNoti over mList with the activity as its
 * callback. The adapter reports a tapped row's position to onResponse, which looks the item up in
 * the same mList and opens NotiDetailActivity with it.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.adapters.AdapterNoti;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.models.Noti;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NotiActivity extends BaseActivity implements OnResponse<Integer> {
    @BindView(R.id.txt_tb)
    CustomTextView mTxt;
    @BindView(R.id.rcv_noti)
    RecyclerView mRcv;
    private List<Noti> mList = new ArrayList<>();
    private AdapterNoti mAdapterNoti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti);
        ButterKnife.bind(this);

        mTxt.setText(getString(R.string.text_title));
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        if (!isFinishing()) {
            getDialogProgress().showDialog();
        }
        // Without a 200 response no adapter is attached, so rows cannot be tapped and onResponse
        // is never reached.
        Call<ApiResponse<List<Noti>>> call = getmDriver24Api().notification(2);
        call.enqueue(new CallBackCustom<ApiResponse<List<Noti>>>(this, getDialogProgress(), new OnResponse<ApiResponse<List<Noti>>>() {
            @Override
            public void onResponse(ApiResponse<List<Noti>> object) {
                if (object.getErrorId() == 200) {
                    mList.addAll(object.getData());
                    mAdapterNoti = new AdapterNoti(mList, NotiActivity.this, NotiActivity.this);
                    mRcv.setAdapter(mAdapterNoti);
                }
            }
        }));
    }

    /**
     * object is a position in mList, the list the adapter shows; a position outside it would make
     * get throw.
     */
    @Override
    public void onResponse(Integer object) {
        Noti iteam = mList.get(object);
        Intent intent = new Intent(NotiActivity.this, NotiDetailActivity.class);
        // The Noti itself travels in the "intent" extra, so it has to be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("intent", iteam);
        intent.putExtra("true_false", false);
        startActivity(intent);
    }

    @OnClick(R.id.back_img)
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
        }
    }
}
