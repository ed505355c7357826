/*
 * Compares the typed code with the one saved under "code". On a match it replaces itself with the
 * sign-up screen; a wrong or empty code only shows an error.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.views.CustomEditText;

/**
 * Checks the code that the server sent for the phone (stored as "code") before sign-up.
 */
public class InputCodeActivity extends BaseAuthActivity {
    @BindView(R.id.code_txt)
    CustomEditText mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_img, R.id.next_btn})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.next_btn:
                // Trimmed, so spaces around a pasted code still match. An empty entry is rejected
                // whatever is stored.
                String code = mCode.getText().toString().trim();
                if (code.isEmpty() || !code.equals(getmSetting().getString("code"))) {
                    showDialogErrorContent(getString(R.string.text_code_wrong));
                    return;
                }
                startActivity(new Intent(this, SignUpActivity.class));
                // Finishing here means back from sign-up does not return to the code screen.
                finish();
                break;
        }
    }
}
