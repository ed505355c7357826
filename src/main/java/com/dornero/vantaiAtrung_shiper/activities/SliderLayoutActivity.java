/*
 * Entry screen with a login button and a tappable sign-up phrase at the end of a text. On creation
 * it may redirect at once: to TakePictureActivity if the current user's license, cmnd or
 * register_car is null or empty, otherwise to MapsActivity when the stored setting "id" is not -1.
 * Any exception thrown by these checks, such as a missing user or a non-numeric id, is caught, and
 * the screen stays.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.MainApplication;
import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.views.ClickPreventableTextView;

public class SliderLayoutActivity extends BaseAuthActivity {

    @BindView(R.id.txt)
    ClickPreventableTextView mTxt;
    /**
     * Toggled on each tap of the sign-up span: a tap opens InputPhoneActivity only when the flag
     * is false, then sets it. Taps 1, 3 and 5 open the screen; taps 2 and 4 only reset the flag.
     */
    boolean isTermClicked = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_layout);
        ButterKnife.bind(this);
        Spannable span = Spannable.Factory.getInstance()
                .newSpannable(getString(R.string.text_signup_login));
        // All three spans cover the last seven characters, from length - 7 to length; for a
        // 30-character string that is indexes 23 to 29. The string must therefore have at least
        // seven characters.
        int length = span.length();
        span.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (isTermClicked) {
                    isTermClicked = false;
                } else {
                    Intent intent = new Intent(SliderLayoutActivity.this, InputPhoneActivity.class);
                    // InputPhoneActivity is told the sign-up flow through "true_false" set to
                    // false.
                    intent.putExtra("true_false", false);
                    startActivity(intent);
                    isTermClicked = true;
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) { // override updateDrawState
                super.updateDrawState(ds);
                // Keeps the link colour and weight from the other spans but removes the underline
                // ClickableSpan would draw by default.
                ds.setUnderlineText(false); // set to false to remove underline
            }
        }, length - 7, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // White colour and bold style go on the same range as the click span, so the clickable
        // phrase is the highlighted one.
        span.setSpan(new ForegroundColorSpan(Color.rgb(255, 255, 255)), length - 7, length, 0);
        span.setSpan(new StyleSpan(Typeface.BOLD), length - 7, length, 0);
        mTxt.setText(span, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        mTxt.setMovementMethod(LinkMovementMethod.getInstance());

        try {
            // Any one missing or empty document field sends the user to take pictures first,
            // before the login-state check below.
            if (MainApplication.getInstance().getmUser().getLicense() == null || MainApplication.getInstance().getmUser().getLicense().equals("") || MainApplication.getInstance().getmUser().getCmnd() == null || MainApplication.getInstance().getmUser().getCmnd().equals("")||MainApplication.getInstance().getmUser().getRegister_car() == null || MainApplication.getInstance().getmUser().getRegister_car().equals("")) {
                Intent intent = new Intent(this, TakePictureActivity.class);
                startActivity(intent);
                finish();
                // Returning here keeps the MapsActivity redirect from also firing after this
                // activity has been finished.
                return;
            }
            // A stored id other than -1 is treated as signed in; an id that does not parse throws
            // into the empty catch.
            if (Integer.parseInt(getmSetting().getString("id")) != -1) {
                Intent intent = new Intent(this, MapsActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.btn_login)
    public void onClicked(View view) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
