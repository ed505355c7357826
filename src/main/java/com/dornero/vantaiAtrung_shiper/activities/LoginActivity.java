/*
 * Signs a driver in with phone and password, then routes by whether the account already holds all
 * three document photos. On success the driver is stored through signIn and the login screen
 * closes, so back does not return to it.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.models.User;
import com.dornero.vantaiAtrung_shiper.views.CustomEditText;

import retrofit2.Call;

/**
 * A pre-sign-in screen, so the realtime service is not bound while it is open.
 */
public class LoginActivity extends BaseAuthActivity {
    @BindView(R.id.phone_txt)
    CustomEditText mPhone;
    @BindView(R.id.pass_txt)
    CustomEditText mPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_img, R.id.login_btn})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.login_btn:
                // Not trimmed: a field holding only spaces passes the empty check and is sent as
                // typed.
                String phone = mPhone.getText().toString();
                String pass = mPass.getText().toString();
                if (phone.isEmpty() || pass.isEmpty()) {
                    showDialogErrorContent(getString(R.string.text_isEmpty));
                    return;
                }
                if (!isFinishing()) {
                    getDialogProgress().showDialog();
                }
                // Sends the fixed value 2 as the third argument, the same value that sign-up
                // sends.
                Call<ApiResponse<User>> call = getmDriver24Api().login(phone, pass, 2);
                call.enqueue(new CallBackCustom<>(this, getDialogProgress(), new OnResponse<ApiResponse<User>>() {
                    @Override
                    public void onResponse(ApiResponse<User> object) {
                        if (object.getErrorId() == 200) {
                            User user = object.getData();
                            // The session is saved before the next screen is chosen, so
                            // MapsActivity and TakePictureActivity both find the driver through
                            // MainApplication.
                            signIn(user);
                            // Like the launcher: the documents first, while one is missing.
                            boolean papers = user.getLicense() != null && !user.getLicense().isEmpty()
                                    && user.getCmnd() != null && !user.getCmnd().isEmpty()
                                    && user.getRegister_car() != null && !user.getRegister_car().isEmpty();
                            // For example, a licence and cmnd with an empty register_car go to
                            // TakePictureActivity; all three non-empty go straight to the map.
                            startActivity(new Intent(LoginActivity.this, papers ? MapsActivity.class : TakePictureActivity.class));
                            finish();
                        } else {
                            // Any code other than 200 shows the server's message and keeps the
                            // screen open for another try.
                            showDialogErrorContent(object.getMessage());
                        }
                    }
                }));
                break;
        }
    }
}
