/*
 * Connects DetailActivity's view fields and its take and cancel buttons to the views in its
 * layout. The constructor looks up each required view by id and routes both buttons to
 * target.onClicked, which decides by view id. unbind reverses all of this and can be called only
 * once.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View takeBtnView;

  private View cancelBtnView;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's layout can be
   * found.
   */
  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in the message.
    target.mFrom = Utils.findRequiredViewAsType(source, R.id.from_txt, "field 'mFrom'", CustomTextView.class);
    target.mTo = Utils.findRequiredViewAsType(source, R.id.to_txt, "field 'mTo'", CustomTextView.class);
    target.mCar = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'mCar'", ImageView.class);
    target.mKm = Utils.findRequiredViewAsType(source, R.id.km_txt, "field 'mKm'", CustomTextView.class);
    target.mCost = Utils.findRequiredViewAsType(source, R.id.cost_detail_txt, "field 'mCost'", CustomTextView.class);
    target.mPayImg = Utils.findRequiredViewAsType(source, R.id.pay_img, "field 'mPayImg'", ImageView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'mDate'", CustomTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'mTime'", CustomTextView.class);
    target.mCoupon = Utils.findRequiredViewAsType(source, R.id.coupon_txt, "field 'mCoupon'", CustomTextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note_txt, "field 'mNote'", CustomTextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mName'", CustomTextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhone'", CustomTextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.point_txt, "field 'mPoint'", CustomTextView.class);
    // The button view is kept in a field only so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.take_btn, "method 'onClicked'");
    takeBtnView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession, so a double tap
    // reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClicked'");
    cancelBtnView = view;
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
    DetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrom = null;
    target.mTo = null;
    target.mCar = null;
    target.mKm = null;
    target.mCost = null;
    target.mPayImg = null;
    target.mDate = null;
    target.mTime = null;
    target.mCoupon = null;
    target.mNote = null;
    target.mName = null;
    target.mPhone = null;
    target.mPoint = null;

    // Removing the listeners drops the views' references back to the activity, along with the
    // cleared fields.
    takeBtnView.setOnClickListener(null);
    takeBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
