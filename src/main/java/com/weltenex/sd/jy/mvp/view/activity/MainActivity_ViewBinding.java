/*
 * Binds MainActivity's tabhost field from a source view and clears it again on unbind. The
 * constructor also looks up content and tabcontent, so the layout must contain all three as
 * FrameLayout or FragmentTabHost. A missing view or wrong type throws.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltenex.sd.jy.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    FrameLayout content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    FrameLayout tabcontent = Utils.findRequiredViewAsType(source, R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws instead of doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabhost = null;
  }
}
