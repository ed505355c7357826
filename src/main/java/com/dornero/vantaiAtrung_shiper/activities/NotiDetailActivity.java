/*
 * Shows one notification's title, HTML-rendered content and date. The boolean extra "true_false"
 * picks the source: when false, the Noti parcelable passed under "intent" is shown directly; when
 * true, the notification is fetched from the API using the id stored in settings under "noti_id",
 * and the views are filled in the response callback. The back image closes the screen.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.models.Noti;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

import retrofit2.Call;

public class NotiDetailActivity extends BaseActivity {

    @BindView(R.id.txt_tb)
    CustomTextView mText;
    @BindView(R.id.title_txt)
    CustomTextView mTitle;
    @BindView(R.id.date_txt)
    CustomTextView mDate;
    @BindView(R.id.content_txt)
    CustomTextView mContent;
    /**
     * Parcelable from the caller; read only on the local path, when check is false.
     */
    private Noti noti;
    /**
     * Bundle.getBoolean returns false for a missing key, so a caller that omits "true_false" gets
     * the local path.
     */
    private boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_detail);
        ButterKnife.bind(this);
        mText.setText(getString(R.string.text_title));
        if (getIntent() != null) {
            check = getIntent().getExtras().getBoolean("true_false");
            noti = getIntent().getExtras().getParcelable("intent");
        }
        // On the local path with no parcelable, the title, content and date views stay empty.
        if (!check) {
            if (noti != null) {
                mTitle.setText(noti.getTitle());
                mContent.setText(Html.fromHtml(noti.getContent()));
                mDate.setText(noti.getDate());
            }
        } else {
            // The progress dialog is shown only while the activity is not finishing, so no dialog
            // is attached to a closing window.
            if (!isFinishing()) {
                getDialogProgress().showDialog();
            }
            Call<ApiResponse<Noti>> notiDetail = getmDriver24Api().notiDetail(getmSetting().getString("noti_id"));
            // The same progress dialog instance is handed to the callback wrapper together with
            // this activity.
            notiDetail.enqueue(new CallBackCustom<>(NotiDetailActivity.this, getDialogProgress(), new OnResponse<ApiResponse<Noti>>() {
                @Override
                public void onResponse(ApiResponse<Noti> object) {
                    // Only errorId 200 fills the views; any other code leaves them blank, and this
                    // callback shows no message for it.
                    if (object.getErrorId() == 200) {
                        mTitle.setText(object.getData().getTitle());
                        mContent.setText(Html.fromHtml(object.getData().getContent()));
                        mDate.setText(object.getData().getDate());
                    }
                }
            }));
        }
    }

    @OnClick(R.id.back_img)
    public void onClicked(View view) {
        // Only the back image is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
        }
    }
}
