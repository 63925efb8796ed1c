/*
 * Binds the agentWeb container and the title view from the inflated layout into the fragment's
 * fields, and unbind sets both fields back to null so the fragment no longer holds them.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.widget.customtextview.CustomTextView;

public class AgentWebFragment_ViewBinding implements Unbinder {
    public AgentWebFragment target;

    public AgentWebFragment_ViewBinding(AgentWebFragment target, View source) {
        this.target = target;

        target.agentWeb = Utils.findRequiredViewAsType(source, R.id.agentWeb, "field 'agentWeb'", LinearLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        AgentWebFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agentWeb = null;
        target.titleLayout = null;
    }
}
