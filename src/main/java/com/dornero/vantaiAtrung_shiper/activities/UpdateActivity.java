/*
 * Edits the current user's profile. onCreate prefills name, email, phone and avatar from the user
 * held by MainApplication. The accept button checks that all three fields are non-empty and sends
 * them to the update API. On errorId 200 it replaces the stored user with the returned one, shows
 * the server message and closes the screen; on any other code it shows that message in an error
 * dialog.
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
import com.dornero.vantaiAtrung_shiper.models.User;
import com.dornero.vantaiAtrung_shiper.views.CustomEditText;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;

public class UpdateActivity extends BaseActivity {

    @BindView(R.id.txt_tb)
    CustomTextView mText;
    @BindView(R.id.profile_image)
    CircleImageView mAva;
    @BindView(R.id.name_txt)
    CustomEditText mName;
    @BindView(R.id.email_txt)
    CustomEditText mEmail;
    @BindView(R.id.phone_txt)
    CustomEditText mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        mText.setText(getString(R.string.text_setting));
        // With no current user the form stays empty and no avatar is loaded.
        if (MainApplication.getInstance().getmUser() != null) {
            mName.setText(MainApplication.getInstance().getmUser().getName());
            mEmail.setText(MainApplication.getInstance().getmUser().getEmail());
            mPhone.setText(MainApplication.getInstance().getmUser().getPhone());
            // The avatar URL is the fixed base path plus the user's avatar file name;
            // R.drawable.anh is shown if loading fails.
            Picasso.with(this).load("http://media.example/ship/cms/uploads/shiper/avatar/" + MainApplication.getInstance().getmUser().getAvatar()).error(R.drawable.anh).into(mAva);
        }
    }

    @OnClick({R.id.back_img, R.id.accept_btn})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.accept_btn:
                String name = mName.getText().toString();
                String phone = mPhone.getText().toString();
                String email = mEmail.getText().toString();
                // isEmpty checks length only, so a field holding just " " passes and is sent. Any
                // empty field shows an error and sends nothing.
                if (name.isEmpty() || phone.isEmpty() || email.isEmpty()) {
                    showDialogErrorContent(getString(R.string.text_isEmpty));
                    break;
                }
                // The progress dialog is shown only while the activity is not finishing, so no
                // dialog is attached to a closing window.
                if (!isFinishing()) {
                    getDialogProgress().showDialog();
                }
                // Arguments go in the order phone, email, name, the user's d_id, then 2. The user
                // is read without a null check here, so one must be set.
                Call<ApiResponse<User>> updateInfo = getmDriver24Api().update(phone, email, name, MainApplication.getInstance().getmUser().getD_id(), 2);
                updateInfo.enqueue(new CallBackCustom<>(UpdateActivity.this, getDialogProgress(), new OnResponse<ApiResponse<User>>() {
                    @Override
                    public void onResponse(ApiResponse<User> object) {
                        if (object.getErrorId() == 200) {
                            // Replacing the shared user lets other screens that read
                            // MainApplication see the new values.
                            MainApplication.getInstance().setmUser(object.getData());
                            Toast.makeText(UpdateActivity.this, object.getMessage(), Toast.LENGTH_LONG).show();
                            // The screen closes only on success; on failure it stays open so the
                            // input can be corrected.
                            finish();
                        }else{
                            showDialogErrorContent(object.getMessage());
                        }
                    }


                }));
                break;
        }
    }
}
