/*
 * Shows payment instructions on five text views filled once in onCreate. Each text is passed
 * through Html.fromHtml: a header, the bank name, the account number and the account holder
 * appended as fixed text to resource labels, and a transfer note formatted from the current user.
 * The back image closes the screen.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.MainApplication;
import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

public class PayActivity extends BaseActivity {
    @BindView(R.id.txt_tb)
    CustomTextView mTxt;
    @BindView(R.id.content_txt)
    CustomTextView mContent;
    @BindView(R.id.bank_txt)
    CustomTextView mBank;
    @BindView(R.id.number_txt)
    CustomTextView mNumber;
    @BindView(R.id.account_holder_txt)
    CustomTextView mAccount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        mTxt.setText(Html.fromHtml(getString(R.string.text_pay_1)));
        mBank.setText(Html.fromHtml(getString(R.string.text_pay_2) + " Vietcombank"));
        mNumber.setText(Html.fromHtml(getString(R.string.text_pay_3)+ " 0000000000000"));
        mAccount.setText(Html.fromHtml(getString(R.string.text_pay_4)+ " Example Trading Co."));
        // text_pay_5 takes two format arguments, the user's name and then phone. The user is read
        // without a null check, so one must already be set before this screen opens.
        mContent.setText(Html.fromHtml(getString(R.string.text_pay_5, MainApplication.getInstance().getmUser().getName(),MainApplication.getInstance().getmUser().getPhone())));
    }

    /**
     * Only the back image is bound, so the switch has a single case.
     */
    @OnClick(R.id.back_img)
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
        }
    }
}
