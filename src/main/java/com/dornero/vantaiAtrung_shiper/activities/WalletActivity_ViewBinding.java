/*
 * Binds WalletActivity's thirteen text views by id from a root view, wires the back image to
 * onClicked, and reverses both steps in unbind. The one-argument constructor takes the activity
 * window's decor view as that root, so the layout must already be set when it runs. Each lookup
 * throws if the id is absent or the view is not a CustomTextView, and the message names the field.
 * unbind reads and clears the target before anything else, so a second call throws instead of
 * clearing the fields again.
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

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View backImgView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // The view variable is reused for each method binding, and the view that gets a listener is
    // kept in a field so unbind can detach it.
    View view;
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTxt'", CustomTextView.class);
    target.mTotalCancel = Utils.findRequiredViewAsType(source, R.id.total_cancel_txt, "field 'mTotalCancel'", CustomTextView.class);
    target.mTotalDistanceToday = Utils.findRequiredViewAsType(source, R.id.total_distance_today_txt, "field 'mTotalDistanceToday'", CustomTextView.class);
    target.mTotalMoneyToday = Utils.findRequiredViewAsType(source, R.id.total_money_today_txt, "field 'mTotalMoneyToday'", CustomTextView.class);
    target.mTotalTripToday = Utils.findRequiredViewAsType(source, R.id.total_trip_today_txt, "field 'mTotalTripToday'", CustomTextView.class);
    target.mTotalDistanceWeek = Utils.findRequiredViewAsType(source, R.id.total_distance_week_txt, "field 'mTotalDistanceWeek'", CustomTextView.class);
    target.mTotalMoneyWeek = Utils.findRequiredViewAsType(source, R.id.total_money_week_txt, "field 'mTotalMoneyWeek'", CustomTextView.class);
    target.mTotalTripWeek = Utils.findRequiredViewAsType(source, R.id.total_trip_week_txt, "field 'mTotalTripWeek'", CustomTextView.class);
    target.mTotalDistanceAll = Utils.findRequiredViewAsType(source, R.id.total_distance_all_txt, "field 'mTotalDistanceAll'", CustomTextView.class);
    target.mTotalMoneyAll = Utils.findRequiredViewAsType(source, R.id.total_money_all_txt, "field 'mTotalMoneyAll'", CustomTextView.class);
    target.mTotalTripAll = Utils.findRequiredViewAsType(source, R.id.total_trip_all_txt, "field 'mTotalTripAll'", CustomTextView.class);
    target.mVididuong = Utils.findRequiredViewAsType(source, R.id.vididuong_txt, "field 'mVididuong'", CustomTextView.class);
    target.mChiaseln = Utils.findRequiredViewAsType(source, R.id.chiaseln_txt, "field 'mChiaseln'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClicked'");
    backImgView = view;
    // Debouncing means a second tap on back is ignored until the first click has been processed.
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
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so touching them after
    // unbind throws a NullPointerException.
    target.mTxt = null;
    target.mTotalCancel = null;
    target.mTotalDistanceToday = null;
    target.mTotalMoneyToday = null;
    target.mTotalTripToday = null;
    target.mTotalDistanceWeek = null;
    target.mTotalMoneyWeek = null;
    target.mTotalTripWeek = null;
    target.mTotalDistanceAll = null;
    target.mTotalMoneyAll = null;
    target.mTotalTripAll = null;
    target.mVididuong = null;
    target.mChiaseln = null;

    // Removing the listener breaks the link from the back view to the activity that was this
    // binding's target.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
