/*
 * Binds NotiActivity's title text and notification list by id, and routes the back arrow to
 * onClicked through a debouncing listener. unbind clears those fields and the listener, and throws
 * if called a second time.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

public class NotiActivity_ViewBinding implements Unbinder {
  private NotiActivity target;

  private View backImgView;

  @UiThread
  public NotiActivity_ViewBinding(NotiActivity target) {
    // The decor view is the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotiActivity_ViewBinding(final NotiActivity target, View source) {
    this.target = target;

    View view;
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTxt'", CustomTextView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv_noti, "field 'mRcv'", RecyclerView.class);
    // Kept in backImgView so that unbind can remove the click listener it sets.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxt = null;
    target.mRcv = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
