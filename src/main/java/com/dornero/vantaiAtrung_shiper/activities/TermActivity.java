/*
 * Shows the terms title and text from string resources, with a back button; it is opened from the
 * sign-up link. It extends BaseAuthActivity, so it does not bind the realtime service before
 * sign-in.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

public class TermActivity extends BaseAuthActivity {
    @BindView(R.id.txt_tb)
    CustomTextView mTxt;
    @BindView(R.id.term_txt)
    CustomTextView mTerm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);
        ButterKnife.bind(this);
        mTxt.setText(getString(R.string.text_term_link));
        mTerm.setText(getString(R.string.text_term_content));
    }

    @OnClick(R.id.back_img)
    public void onClicked(View view) {
        onBackPressed();
    }
}
