/*
 * Each of the three panels launches the camera with its own request code, 0, 1 or 2. That code
 * later selects both the preview image and the document kind sent to the server. The returned
 * bitmap is shown, compressed to JPEG, Base64-encoded and uploaded for the signed-in driver. The
 * server returns the updated driver, which replaces the stored one. Once all three papers are
 * non-empty, the screen moves on to the map.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornero.vantaiAtrung_shiper.MainApplication;
import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.CallBackCustom;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.models.User;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;

/**
 * Takes and uploads the driver's licence, ID card and vehicle papers; the home screen opens once
 * all three are in.
 */
public class TakePictureActivity extends BaseAuthActivity {
    /**
     * Indexed by request code, in the same order as the image array in onActivityResult: 0 for the
     * blx panel, 1 for cmnd, 2 for xdk.
     */
    private static final String[] KINDS = {"license", "cmnd", "register_car"};

    @BindView(R.id.blx_ll)
    RelativeLayout mBlx;
    @BindView(R.id.cmnd_ll)
    RelativeLayout mCmnd;
    @BindView(R.id.xdk_ll)
    RelativeLayout mXdk;
    @BindView(R.id.xdk_img)
    ImageView mXdkImg;
    @BindView(R.id.cmnd_img)
    ImageView mCmndImg;
    @BindView(R.id.blx_img)
    ImageView mBlxImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.blx_ll, R.id.cmnd_ll, R.id.xdk_ll, R.id.back_img})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.blx_ll:
                // Request codes must stay within 0 to 2 because they index KINDS and the image
                // array directly.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
                break;
            case R.id.cmnd_ll:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                break;
            case R.id.xdk_ll:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or one without extras, changes nothing and uploads nothing.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // With no output file requested, the camera returns only a small bitmap under the "data"
        // extra.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        ImageView[] images = {mBlxImg, mCmndImg, mXdkImg};
        // For example, request code 1 sets the cmnd preview, and the upload below goes out with
        // kind "cmnd".
        images[requestCode].setImageBitmap(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 of 100. NO_WRAP keeps the Base64 text on one line, with no line
        // breaks inside the value sent.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        String image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);

        if (!isFinishing()) {
            getDialogProgress().showDialog();
        }
        Call<ApiResponse<User>> call = getmDriver24Api().upload(MainApplication.getInstance().getmUser().getD_id(), KINDS[requestCode], image);
        call.enqueue(new CallBackCustom<>(this, getDialogProgress(), new OnResponse<ApiResponse<User>>() {
            @Override
            public void onResponse(ApiResponse<User> object) {
                if (object.getErrorId() == 200) {
                    User user = object.getData();
                    // The stored driver is replaced on every success, so the check below and later
                    // screens see the server's current papers.
                    MainApplication.getInstance().setmUser(user);
                    // The screen moves on only after the third paper is in; earlier uploads leave
                    // it open for the rest.
                    if (!user.getLicense().isEmpty() && !user.getCmnd().isEmpty() && !user.getRegister_car().isEmpty()) {
                        startActivity(new Intent(TakePictureActivity.this, MapsActivity.class));
                        finish();
                    }
                } else {
                    showDialogErrorContent(object.getMessage());
                }
            }
        }));
    }
}
