/*
 * Connects SignUpActivity's fields to views found under a source view and routes four clicks to
 * its onClicked: birthday text, back image, login text and sign-up button. The one-argument
 * constructor uses the window's decor view as the source. Because every click reaches the same
 * method, onClicked must tell the views apart by id. Unbind nulls each field, detaches each
 * listener and drops the stored views.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.views.ClickPreventableTextView;
import com.dornero.vantaiAtrung_shiper.views.CustomEditText;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings are already cleared.
   */
  private SignUpActivity target;

  /**
   * The four View fields hold the click targets only so unbind can remove their listeners later.
   */
  private View birthdayTxtView;

  private View backImgView;

  private View loginTxtView;

  private View signupBtnView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the requested class,
    // so the layout must contain all thirteen bound views.
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTxt'", ClickPreventableTextView.class);
    target.mCheck1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'mCheck1'", ImageView.class);
    target.mCheck3 = Utils.findRequiredViewAsType(source, R.id.check3, "field 'mCheck3'", ImageView.class);
    target.mCheck4 = Utils.findRequiredViewAsType(source, R.id.check4, "field 'mCheck4'", ImageView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'mEmail'", CustomEditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code_txt, "field 'mCode'", CustomEditText.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.pass_txt, "field 'mPass'", CustomEditText.class);
    target.mPass1 = Utils.findRequiredViewAsType(source, R.id.pass_txt_1, "field 'mPass1'", CustomEditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mName'", CustomEditText.class);
    // The birthday view is both a field and a click target, so it is found once as a plain View
    // and then cast to CustomTextView for the field.
    view = Utils.findRequiredView(source, R.id.birthday_txt, "field 'mBirthday' and method 'onClicked'");
    target.mBirthday = Utils.castView(view, R.id.birthday_txt, "field 'mBirthday'", CustomTextView.class);
    birthdayTxtView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on the birthday view
    // reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mNumberCar = Utils.findRequiredViewAsType(source, R.id.numberCar_txt, "field 'mNumberCar'", CustomEditText.class);
    target.mCar = Utils.findRequiredViewAsType(source, R.id.car_txt, "field 'mCar'", CustomEditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    // The back image, login text and sign-up button bind only clicks and have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_txt, "method 'onClicked'");
    loginTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The sign-up button passes through the same onClicked as the back and login views; the view
    // id decides the action.
    view = Utils.findRequiredView(source, R.id.signup_btn, "method 'onClicked'");
    signupBtnView = view;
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
    SignUpActivity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the activity holds no view references after unbinding.
    target.mTxt = null;
    target.mCheck1 = null;
    target.mCheck3 = null;
    target.mCheck4 = null;
    target.mEmail = null;
    target.mCode = null;
    target.mPass = null;
    target.mPass1 = null;
    target.mName = null;
    target.mBirthday = null;
    target.mNumberCar = null;
    target.mCar = null;
    target.mCheckBox = null;

    // Each listener is removed before its view is dropped, so a late click cannot reach an unbound
    // activity.
    birthdayTxtView.setOnClickListener(null);
    birthdayTxtView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    loginTxtView.setOnClickListener(null);
    loginTxtView = null;
    signupBtnView.setOnClickListener(null);
    signupBtnView = null;
  }
}
