/*
 * Connects TakePictureActivity's three photo sections and their three image views to views found
 * under a source view. Each section (blx, cmnd, xdk) is both a RelativeLayout field and a click
 * target, and the back image is click-only. All four clicks go to the activity's single onClicked,
 * which must tell them apart by view id. The one-argument constructor uses the window's decor view
 * as the source, and unbind reverses every field and listener.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornero.vantaiAtrung_shiper.R;

public class TakePictureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private TakePictureActivity target;

  /**
   * The four View fields hold click targets only so unbind can detach their listeners.
   */
  private View blxLlView;

  private View cmndLlView;

  private View xdkLlView;

  private View backImgView;

  @UiThread
  public TakePictureActivity_ViewBinding(TakePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePictureActivity_ViewBinding(final TakePictureActivity target, View source) {
    this.target = target;

    View view;
    // Each section is found once as a View for its listener and then cast to RelativeLayout for
    // the field; a missing id or wrong type throws.
    view = Utils.findRequiredView(source, R.id.blx_ll, "field 'mBlx' and method 'onClicked'");
    target.mBlx = Utils.castView(view, R.id.blx_ll, "field 'mBlx'", RelativeLayout.class);
    blxLlView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmnd_ll, "field 'mCmnd' and method 'onClicked'");
    target.mCmnd = Utils.castView(view, R.id.cmnd_ll, "field 'mCmnd'", RelativeLayout.class);
    cmndLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xdk_ll, "field 'mXdk' and method 'onClicked'");
    target.mXdk = Utils.castView(view, R.id.xdk_ll, "field 'mXdk'", RelativeLayout.class);
    xdkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The three image views are bound as fields only and take no clicks.
    target.mXdkImg = Utils.findRequiredViewAsType(source, R.id.xdk_img, "field 'mXdkImg'", ImageView.class);
    target.mCmndImg = Utils.findRequiredViewAsType(source, R.id.cmnd_img, "field 'mCmndImg'", ImageView.class);
    target.mBlxImg = Utils.findRequiredViewAsType(source, R.id.blx_img, "field 'mBlxImg'", ImageView.class);
    // The back image shares onClicked with the three sections and has no field.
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
    TakePictureActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no view references after unbinding.
    target.mBlx = null;
    target.mCmnd = null;
    target.mXdk = null;
    target.mXdkImg = null;
    target.mCmndImg = null;
    target.mBlxImg = null;

    // Each listener is removed before its stored view is dropped, so no late click reaches the
    // unbound activity.
    blxLlView.setOnClickListener(null);
    blxLlView = null;
    cmndLlView.setOnClickListener(null);
    cmndLlView = null;
    xdkLlView.setOnClickListener(null);
    xdkLlView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
