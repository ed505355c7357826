package com.dornero.vantaiAtrung_shiper.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dornero.vantaiAtrung_shiper.R;

/**
 * Class custom progress dialog
 */
public class ProgressDialogCustom extends ProgressDialog {

    Context context;
    private Dialog mProgressDiaglog;
    private CustomTextView mLoading;

    /**
     * Constructor ProgressDialogCustom
     *
     * @param context      context the context to use
     * @param msg          message, not used
     * @param isCancelable if true, the dialog will be cancelable
     */
    public ProgressDialogCustom(Context context, String msg, boolean isCancelable) {
        this(context);
        mProgressDiaglog.setCancelable(isCancelable);
    }

    /**
     * fill in data for view
     *
     * @param context context the context to use
     */
    public ProgressDialogCustom(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mProgressDiaglog = new Dialog(context);
        // Window features must be requested before setContentView below, or Android throws when
        // the content is set.
        mProgressDiaglog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_loading, null, false);
        mLoading = view.findViewById(R.id.tv_mess);
        // A transparent window background leaves only the inflated layout visible, with no default
        // dialog frame.
        mProgressDiaglog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDiaglog.setContentView(view);
        // Back press and outside taps do not dismiss this dialog; only hideDialog() does.
        mProgressDiaglog.setCancelable(false);
    }

    /**
     * showDialog() show the progress dialog
     */
    public void showDialog() {
        if (mProgressDiaglog != null) {
            mLoading.setVisibility(View.GONE);
            mProgressDiaglog.show();
        }
    }

    /**
     * hideDialog() hide the progress dialog
     */
    public void hideDialog() {
        // The isShowing() check turns repeated hide calls into no-ops.
        if (mProgressDiaglog != null && mProgressDiaglog.isShowing()) {
            mProgressDiaglog.dismiss();
            // The text view is made visible again after dismissing, so the next show starts from a
            // visible label.
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * show progress dialog
     *
     * @param active if true, text of the dialog will be displayed
     */
    public void showDialog(boolean active) {
        if (mProgressDiaglog != null) {
            if(active){
                mLoading.setVisibility(View.VISIBLE);
                mLoading.setText ("Đang tìm chuyến xe tương đồng");
            }else {
                mLoading.setVisibility(View.GONE);
            }
            mProgressDiaglog.show();
        }
    }
}
