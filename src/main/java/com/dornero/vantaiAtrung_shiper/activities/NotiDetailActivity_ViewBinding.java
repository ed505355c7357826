/*
 * Connects NotiDetailActivity's four text fields and its back-image click to views found under a
 * source view, and undoes both in unbind. The one-argument constructor uses the activity window's
 * decor view as that source. ButterKnife's required lookups throw if an id is missing or the view
 * has another type, so the layout must contain every id used here.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

public class NotiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value marks the bindings as already released.
   */
  private NotiDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View backImgView;

  @UiThread
  public NotiDetailActivity_ViewBinding(NotiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotiDetailActivity_ViewBinding(final NotiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mText'", CustomTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitle'", CustomTextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'mDate'", CustomTextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContent'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClicked'");
    backImgView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding the click to
    // the activity.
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
    NotiDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mTitle = null;
    target.mDate = null;
    target.mContent = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
