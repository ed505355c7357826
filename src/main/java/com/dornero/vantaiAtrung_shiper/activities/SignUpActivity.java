/*
 * Collects the driver's details, checks them locally, and registers using the phone saved under
 * "phone" and the code typed here. Validation stops at the first failure: an empty field, then
 * mismatched passwords, then unaccepted terms. A successful registration signs the driver in and
 * opens the document photo screen, since a new account has no papers yet.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.models.User;
import com.dornero.vantaiAtrung_shiper.views.ClickPreventableTextView;
import com.dornero.vantaiAtrung_shiper.views.CustomEditText;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

import java.util.Calendar;

import retrofit2.Call;

/**
 * Registers the driver with the phone stored by InputPhoneActivity.
 */
public class SignUpActivity extends BaseAuthActivity {
    @BindView(R.id.txt)
    ClickPreventableTextView mTxt;
    @BindView(R.id.check1)
    ImageView mCheck1;
    @BindView(R.id.check3)
    ImageView mCheck3;
    @BindView(R.id.check4)
    ImageView mCheck4;
    @BindView(R.id.email_txt)
    CustomEditText mEmail;
    @BindView(R.id.code_txt)
    CustomEditText mCode;
    @BindView(R.id.pass_txt)
    CustomEditText mPass;
    @BindView(R.id.pass_txt_1)
    CustomEditText mPass1;
    @BindView(R.id.name_txt)
    CustomEditText mName;
    @BindView(R.id.birthday_txt)
    CustomTextView mBirthday;
    @BindView(R.id.numberCar_txt)
    CustomEditText mNumberCar;
    @BindView(R.id.car_txt)
    CustomEditText mCar;
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        // The plain terms text comes first and the link text is appended after it; only the
        // appended part is clickable.
        String term = getString(R.string.text_term);
        SpannableString span = new SpannableString(term + getString(R.string.text_term_link));
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SignUpActivity.this, TermActivity.class));
            }
        }, term.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxt.setText(span);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.birthday_txt, R.id.back_img, R.id.login_txt, R.id.signup_btn})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.login_txt:
                // Finishing keeps sign-up off the back stack once the driver chooses to log in
                // instead.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.birthday_txt:
                // The picker opens on today's date.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1: day 5 with month index 2
                        // shows as 5/3 followed by the year.
                        mBirthday.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.signup_btn:
                String name = mName.getText().toString();
                String email = mEmail.getText().toString();
                String pass = mPass.getText().toString();
                String pass1 = mPass1.getText().toString();
                // The birthday is sent exactly as displayed, in the day/month/year form the picker
                // writes.
                String birthday = mBirthday.getText().toString();
                String numberCar = mNumberCar.getText().toString();
                String car = mCar.getText().toString();
                // The code field is not part of this check; it is sent as typed, even when empty.
                if (name.isEmpty() || email.isEmpty() || pass.isEmpty() || pass1.isEmpty()
                        || birthday.isEmpty() || numberCar.isEmpty() || car.isEmpty()) {
                    showDialogErrorContent(getString(R.string.text_isEmpty));
                    return;
                }
                // Compared exactly, so a trailing space in one field counts as a mismatch.
                if (!pass.equals(pass1)) {
                    showDialogErrorContent(getString(R.string.text_pass_not_match));
                    return;
                }
                if (!mCheckBox.isChecked()) {
                    showDialogErrorContent(getString(R.string.text_check_term));
                    return;
                }
                if (!isFinishing()) {
                    getDialogProgress().showDialog();
                }
                // The phone comes from settings rather than this form. The last argument is the
                // same fixed 2 that login sends.
                Call<ApiResponse<User>> call = getmDriver24Api().register(getmSetting().getString("phone"),
                        mCode.getText().toString(), pass, name, email, birthday, numberCar, car, 2);
                call.enqueue(new CallBackCustom<>(this, getDialogProgress(), new OnResponse<ApiResponse<User>>() {
                    @Override
                    public void onResponse(ApiResponse<User> object) {
                        if (object.getErrorId() == 200) {
                            // Signing in right away lets TakePictureActivity upload under this
                            // driver's id.
                            signIn(object.getData());
                            startActivity(new Intent(SignUpActivity.this, TakePictureActivity.class));
                            finish();
                        } else {
                            showDialogErrorContent(object.getMessage());
                        }
                    }
                }));
                break;
        }
    }
}
