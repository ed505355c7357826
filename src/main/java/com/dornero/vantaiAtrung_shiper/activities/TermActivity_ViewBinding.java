/*
 * Connects TermActivity's two text fields and its back-image click to views found under a source
 * view, and reverses this in unbind. The one-argument constructor uses the window's decor view as
 * the source. The required lookups throw if an id is missing or has the wrong view type.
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

public class TermActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; null means the bindings are already cleared.
   */
  private TermActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View backImgView;

  @UiThread
  public TermActivity_ViewBinding(TermActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermActivity_ViewBinding(final TermActivity target, View source) {
    this.target = target;

    View view;
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTxt'", CustomTextView.class);
    target.mTerm = Utils.findRequiredViewAsType(source, R.id.term_txt, "field 'mTerm'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClicked'");
    backImgView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity.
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
    TermActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxt = null;
    target.mTerm = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
