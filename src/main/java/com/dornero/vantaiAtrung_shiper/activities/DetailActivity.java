/*
 * Loads one booking by the id in the "intent" extra and fills the screen with its route, distance,
 * cost, schedule and customer. The driver then accepts or refuses it. Both answers go through the
 * bound realtime service to the booking's customer. Accepting also stores the id under
 * "booking_id", which the home screen reads to show the current trip. The screen closes after
 * either answer.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.MainApplication;
import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.models.Trip;
import com.dornero.vantaiAtrung_shiper.models.User;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

import retrofit2.Call;

/**
 * A booking offered to the driver (its id under "intent"): take it or refuse it.
 */
public class DetailActivity extends BaseActivity {
    @BindView(R.id.from_txt)
    CustomTextView mFrom;
    @BindView(R.id.to_txt)
    CustomTextView mTo;
    @BindView(R.id.car_img)
    ImageView mCar;
    @BindView(R.id.km_txt)
    CustomTextView mKm;
    @BindView(R.id.cost_detail_txt)
    CustomTextView mCost;
    @BindView(R.id.pay_img)
    ImageView mPayImg;
    @BindView(R.id.date_txt)
    CustomTextView mDate;
    @BindView(R.id.time_txt)
    CustomTextView mTime;
    @BindView(R.id.coupon_txt)
    CustomTextView mCoupon;
    @BindView(R.id.note_txt)
    CustomTextView mNote;
    @BindView(R.id.name_txt)
    CustomTextView mName;
    @BindView(R.id.phone_txt)
    CustomTextView mPhone;
    @BindView(R.id.point_txt)
    CustomTextView mPoint;
    private String id;
    /**
     * Filled only by a successful infoBooking response; both buttons read the customer id from it.
     */
    private Trip trip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("intent");
        // Skipped when the activity is already finishing, since its window is going away.
        if (!isFinishing()) {
            getDialogProgress().showDialog();
        }
        Call<ApiResponse<Trip>> call = getmDriver24Api().infoBooking(id);
        call.enqueue(new CallBackCustom<>(this, getDialogProgress(), new OnResponse<ApiResponse<Trip>>() {
            @Override
            public void onResponse(ApiResponse<Trip> object) {
                // 200 means success; any other code shows the server's message and leaves the
                // fields blank.
                if (object.getErrorId() == 200) {
                    trip = object.getData();
                    mFrom.setText(trip.getFrom());
                    mTo.setText(trip.getTo());
                    // Distance gets a " km" suffix, so a km of 12 shows as "12 km"; cost is
                    // formatted by the text_cost string resource.
                    mKm.setText(trip.getKm() + " km");
                    mCost.setText(getString(R.string.text_cost, trip.getCost()));
                    mDate.setText(trip.getDate());
                    mTime.setText(trip.getTime());
                    mCoupon.setText(trip.getCoupon());
                    mNote.setText(trip.getNote());
                    mName.setText(trip.getName());
                    mPhone.setText(trip.getNumber());
                    mPoint.setText(trip.getPoint());
                } else {
                    showDialogErrorContent(object.getMessage());
                }
            }
        }));
    }

    @OnClick({R.id.take_btn, R.id.cancel_btn})
    public void onClicked(View v) {
        User user = MainApplication.getInstance().getmUser();
        switch (v.getId()) {
            case R.id.take_btn:
                // Accepting sends the customer id, the booking id, and the driver's id and name
                // over the realtime service.
                getmSocket().sendTake(trip.getU_id1(), id, user.getD_id(), user.getName());
                // Saving the id makes this booking the current trip, which the home screen loads
                // when it resumes.
                getmSetting().put("booking_id", id);
                finish();
                break;
            case R.id.cancel_btn:
                // Refusing sends the same fields but stores nothing, so the home screen's current
                // trip is unchanged.
                getmSocket().sendCancel(trip.getU_id1(), id, user.getD_id(), user.getName());
                finish();
                break;
        }
    }
}
