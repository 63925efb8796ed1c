/*
 * Binds PhoneInfoActivity's nine TextView fields from a source view, throwing if any id is missing
 * or has the wrong type. It also attaches a PhoneInfoClickListener to the title view. The raw
 * title view is kept in junkTitleView so unbind can detach that listener after clearing the
 * target's fields. unbind nulls every field and throws on a second call.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.ui.base.core.listener.click.fragment.PhoneInfoClickListener;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltenex.sd.jy.R;

public class PhoneInfoActivity_ViewBinding implements Unbinder {
  public PhoneInfoActivity target;

  /**
   * Holds the title view from construction until unbind, which needs it to remove the click
   * listener.
   */
  public View junkTitleView;

  public PhoneInfoActivity_ViewBinding(final PhoneInfoActivity target, View source) {
    this.target = target;

    View view;
    // The title is bound in two steps, findRequiredView then castView, because the raw View is
    // also needed for the listener and for junkTitleView.
    view = Utils.findRequiredView(source, R.id.junk_title_txt, "field 'junkTitleTxt' and method 'onViewClicked'");
    target.junkTitleTxt = Utils.castView(view, R.id.junk_title_txt, "field 'junkTitleTxt'", TextView.class);
    junkTitleView = view;
    // The listener receives both this binding and the activity.
    view.setOnClickListener(new PhoneInfoClickListener(this,target));
    target.tvPhoneBrand = Utils.findRequiredViewAsType(source, R.id.tv_phone_brand, "field 'tvPhoneBrand'", TextView.class);
    target.tvPhoneModel = Utils.findRequiredViewAsType(source, R.id.tv_phone_model, "field 'tvPhoneModel'", TextView.class);
    target.tvPhoneAndroidVersion = Utils.findRequiredViewAsType(source, R.id.tv_phone_android_version, "field 'tvPhoneAndroidVersion'", TextView.class);
    target.tvPhoneImei = Utils.findRequiredViewAsType(source, R.id.tv_phone_imei, "field 'tvPhoneImei'", TextView.class);
    target.tvPhoneMemory = Utils.findRequiredViewAsType(source, R.id.tv_phone_memory, "field 'tvPhoneMemory'", TextView.class);
    target.tvPhoneCapacity = Utils.findRequiredViewAsType(source, R.id.tv_phone_capacity, "field 'tvPhoneCapacity'", TextView.class);
    target.tvPhoneResolution = Utils.findRequiredViewAsType(source, R.id.tv_phone_resolution, "field 'tvPhoneResolution'", TextView.class);
    target.tvPhoneDpi = Utils.findRequiredViewAsType(source, R.id.tv_phone_dpi, "field 'tvPhoneDpi'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any repeat call fails the check above.
    this.target = null;

    target.junkTitleTxt = null;
    target.tvPhoneBrand = null;
    target.tvPhoneModel = null;
    target.tvPhoneAndroidVersion = null;
    target.tvPhoneImei = null;
    target.tvPhoneMemory = null;
    target.tvPhoneCapacity = null;
    target.tvPhoneResolution = null;
    target.tvPhoneDpi = null;

    // Removes the listener set in the constructor, then drops the view reference.
    junkTitleView.setOnClickListener(null);
    junkTitleView = null;
  }
}
