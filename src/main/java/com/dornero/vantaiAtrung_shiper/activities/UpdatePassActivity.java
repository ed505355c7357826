/*
 * Shows the current user's name and avatar, and sends the two typed passwords to the server when
 * the accept button is pressed. ButterKnife binds the views and routes clicks on the back image
 * and the accept button to onClicked. The request runs asynchronously through CallBackCustom,
 * which receives the same progress dialog that is shown just before the request is enqueued. The
 * reply then either closes the screen or shows an error dialog.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.MainApplication;
import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.views.CustomEditText;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;

public class UpdatePassActivity extends BaseActivity {
    @BindView(R.id.txt_tb)
    CustomTextView mText;
    @BindView(R.id.pass_txt_1)
    CustomEditText mPass;
    @BindView(R.id.pass_txt_2)
    CustomEditText mPass_1;
    @BindView(R.id.name_txt)
    CustomTextView mName;
    @BindView(R.id.profile_image)
    CircleImageView mAva;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pass);
        // Binding has to follow setContentView, since the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        mText.setText(getString(R.string.text_setting_4));
        if (MainApplication.getInstance().getmUser() != null) {
            mName.setText(MainApplication.getInstance().getmUser().getName());
            // The stored avatar name is appended to a fixed upload path; if the image cannot be
            // loaded, Picasso shows the anh drawable instead.
            Picasso.with(this)
                    .load("http://cms-host.example/ship/cms/uploads/shiper/avatar/"+
                            MainApplication.getInstance().getmUser().getAvatar()).error(R.drawable.anh).into(mAva);
        }
    }

    @OnClick({R.id.back_img, R.id.accept_btn})
    public void onClicked(View view) {
        // Both bound ids share this handler, so the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.accept_btn:
                String pass = mPass.getText().toString();
                String pass1 = mPass_1.getText().toString();
                // Both fields must be non-empty; the text is not trimmed, so a field holding only
                // spaces passes this check and is sent as typed.
                if (!pass.isEmpty() && !pass1.isEmpty()) {
                    if (!isFinishing()) {
                        getDialogProgress().showDialog();
                    }
                    // The second field's text goes in as the first argument and the first field's
                    // text as the second, together with the stored user's d_id and the constant 2.
                    Call<ApiResponse> changePass = getmDriver24Api().changPass(pass1,
                            pass, MainApplication.getInstance().getmUser().getD_id(), 2);
                    changePass.enqueue(new CallBackCustom<>(this, getDialogProgress(), new OnResponse<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse object) {
                            // Only errorId 200 shows the message and closes the screen; any other
                            // code shows the server's message and leaves it open with the typed
                            // values kept.
                            if (object.getErrorId() == 200) {
                                Toast.makeText(UpdatePassActivity.this, object.getMessage(), Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                showDialogErrorContent(object.getMessage());
                            }
                        }
                    }));
                } else {
                    showDialogErrorContent(getString(R.string.text_isEmpty));
                }
                break;
        }
    }
}
