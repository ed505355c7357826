/*
 * Binds UpdatePassActivity's views by id from a root view, attaches click listeners that forward
 * to onClicked, and undoes all of it in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup throws if the id is missing or the view has the
 * wrong type, and the message names the field or method involved. unbind clears the stored target
 * first, so a second call throws, then nulls every view field and detaches both listeners.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.views.CustomEditText;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdatePassActivity_ViewBinding implements Unbinder {
  private UpdatePassActivity target;

  private View backImgView;

  private View acceptBtnView;

  @UiThread
  public UpdatePassActivity_ViewBinding(UpdatePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePassActivity_ViewBinding(final UpdatePassActivity target, View source) {
    this.target = target;

    View view;
    target.mText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mText'", CustomTextView.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.pass_txt_1, "field 'mPass'", CustomEditText.class);
    target.mPass_1 = Utils.findRequiredViewAsType(source, R.id.pass_txt_2, "field 'mPass_1'", CustomEditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mName'", CustomTextView.class);
    target.mAva = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mAva'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClicked'");
    backImgView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a quick double tap on either button reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_btn, "method 'onClicked'");
    acceptBtnView = view;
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
    UpdatePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mPass = null;
    target.mPass_1 = null;
    target.mName = null;
    target.mAva = null;

    // Removing the listeners means the buttons keep no reference to the activity after unbinding.
    backImgView.setOnClickListener(null);
    backImgView = null;
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
  }
}
