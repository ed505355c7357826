/*
 * First step of phone sign-up or verification. The activity checks the typed number's format and
 * length, then asks the server to send a code for it. On success it stores both the phone and the
 * returned code in settings and moves to InputCodeActivity. The "true_false" flag received at
 * launch is passed through unchanged, and the login link switches to LoginActivity.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.views.ClickPreventableTextView;
import com.dornero.vantaiAtrung_shiper.views.CustomEditText;

import retrofit2.Call;

public class InputPhoneActivity extends BaseAuthActivity {
    @BindView(R.id.phone_txt)
    CustomEditText mPhone;
    @BindView(R.id.txt)
    ClickPreventableTextView mTxt;
    boolean isTermClicked = false;
    /**
     * Copied from the launching intent's "true_false" extra and forwarded to InputCodeActivity.
     */
    boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
        ButterKnife.bind(this);

        // Set as a Spannable with LinkMovementMethod so that links inside the terms text respond
        // to taps.
        Spannable span = Spannable.Factory.getInstance().newSpannable(getString(R.string.text_proviso));
        mTxt.setText(span, TextView.BufferType.SPANNABLE);
        mTxt.setMovementMethod(LinkMovementMethod.getInstance());

        if (getIntent() != null) {
            check = getIntent().getExtras().getBoolean("true_false");
        }
    }

    @OnClick({R.id.back_img, R.id.next_btn, R.id.login_txt})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.login_txt:
                // finish() removes this screen, so back from login does not return here.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.next_btn:
                // Not trimmed, so spaces count toward the length checks below.
                final String phone = mPhone.getText().toString();
                //kiểm tra xem nếu số điện thoại bỏ trống thì show message lỗi
                if (phone.isEmpty()) {
                    showDialogErrorContent(getString(R.string.text_isEmpty));
                    return;
                }

                // Patterns.PHONE also admits characters such as spaces, '+' and dashes; these pass
                // the pattern but count in the length and prefix checks.
                boolean isPhone = Patterns.PHONE.matcher(phone).matches();
                if (isPhone) {
                    // Only lengths 10 and 11 go on; other lengths get text_check_phone, and
                    // pattern failures get text_check_phone_1.
                    if (phone.length() >= 10 && phone.length() <= 11) {
                        if (phone.length() != 10 && phone.length() != 11) {
                            showDialogErrorContent(getString(R.string.text_check_phone_1));
                            return;
                        }
                        // A 10-character number must start with "09" and an 11-character one with
                        // "01". For example, "0912345678" and "01234567890" pass, while
                        // "0812345678" is rejected.
                        if (phone.length() == 10) {
                            if (!phone.substring(0, 2).equals("09")) {
                                showDialogErrorContent(getString(R.string.text_check_phone_1));
                                return;
                            }
                        } else if (!phone.substring(0, 2).equals("01")) {
                            showDialogErrorContent(getString(R.string.text_check_phone_1));
                            return;
                        }
                        if (!isFinishing()) {
                            getDialogProgress().showDialog();
                        }
                        Call<ApiResponse<String>> call = getmDriver24Api().code(phone, "2");
                        call.enqueue(new CallBackCustom<ApiResponse<String>>(this, getDialogProgress(), new OnResponse<ApiResponse<String>>() {
                            @Override
                            public void onResponse(ApiResponse<String> object) {
                                // On success the phone and code are saved before starting
                                // InputCodeActivity, and finish() keeps back from returning here;
                                // otherwise the server's message is shown.
                                if (object.getErrorId() == 200) {
                                    getmSetting().put("phone", phone);
                                    getmSetting().put("code", object.getData());
                                    Intent intent = new Intent(InputPhoneActivity.this, InputCodeActivity.class);
                                    intent.putExtra("true_false", check);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showDialogErrorContent(object.getMessage());
                                }
                            }
                        }));
                    } else {
                        showDialogErrorContent(getString(R.string.text_check_phone));
                        return;
                    }
                } else {
                    showDialogErrorContent(getString(R.string.text_check_phone_1));
                    return;
                }
                break;
        }
    }
}
