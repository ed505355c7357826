/*
 * Adapts a Retrofit Callback to the app's OnResponse: on every outcome the optional dialog is
 * hidden first, and then either the body is passed on or the network error toast is shown.
 */
package com.dornero.vantaiAtrung_shiper.apis;

import android.content.Context;
import android.widget.Toast;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.views.ProgressDialogCustom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hides the loading dialog when the reply comes and hands its body on; a failed request shows
 * text_error_network.
 */
public class CallBackCustom<T> implements Callback<T> {

    private Context mContext;
    private ProgressDialogCustom mDialog;
    private OnResponse<T> mOnResponse;

    public CallBackCustom(Context context, OnResponse<T> onResponse) {
        this(context, null, onResponse);
    }

    public CallBackCustom(Context context, ProgressDialogCustom dialog, OnResponse<T> onResponse) {
        mContext = context;
        mDialog = dialog;
        mOnResponse = onResponse;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        hideDialog();
        // Any reply with a decoded body goes on, even one whose errorId is not 200, so callers
        // check errorId themselves; a null body, as Retrofit gives for a non-2xx HTTP status, is
        // handled like a failed request.
        if (response.body() != null) {
            mOnResponse.onResponse(response.body());
        } else {
            showError();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        hideDialog();
        showError();
    }

    private void hideDialog() {
        if (mDialog != null) {
            mDialog.hideDialog();
        }
    }

    private void showError() {
        Toast.makeText(mContext, mContext.getString(R.string.text_error_network), Toast.LENGTH_LONG).show();
    }
}
