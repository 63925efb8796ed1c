/*
 * Binds MineFragment's three text fields from the layout and gives five views click listeners,
 * each built with this binding and the fragment. The user name and version views are both field
 * and click target, so each is looked up once and then cast to its field type. unbind clears the
 * fields, detaches every listener and drops the view references. A second call to unbind throws.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import lib.cleaner.module.main.mvp.view.fragment.LoginOutClickListener;
import app.clean.finish.anim.PolicyClickListener;
import app.clean.finish.anim.UserNameClickListener;
import lib.cleaner.module.main.mvp.view.fragment.ServiceClickListener;
import lib.cleaner.module.main.mvp.view.fragment.VersionClickListener;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.widget.customtextview.CustomTextView;

public class MineFragment_ViewBinding implements Unbinder {
    public MineFragment target;

    /**
     * Each view field keeps a clicked view so that unbind can remove its listener.
     */
    public View userNameView;
    public View versionCodeView;
    public View loginOutView;
    public View serviceView;
    public View policyView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        View view;
        // Looked up as a plain View first, so that one lookup serves both the field cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name' and method 'onViewClicked'");
        target.tv_user_name = Utils.castView(view, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new UserNameClickListener(this, target));
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode' and method 'onViewClicked'");
        target.tvVersionCode = Utils.castView(view, R.id.tv_version_code, "field 'tvVersionCode'", CustomTextView.class);
        versionCodeView = view;
        view.setOnClickListener(new VersionClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.personal_login_out, "field 'personal_login_out' and method 'onViewClicked'");
        // The logout view is cast to TextView, which checks its type, but only the View reference
        // is stored.
        TextView loginOutText = Utils.castView(view, R.id.personal_login_out, "field 'personal_login_out'", TextView.class);
        loginOutView = view;
        view.setOnClickListener(new LoginOutClickListener(this, target));
        // The agreement and policy entries are click targets only, so no fragment field is set for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_mine_service, "method 'onViewClicked'");
        serviceView = view;
        view.setOnClickListener(new ServiceClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_mine_policy, "method 'onViewClicked'");
        policyView = view;
        view.setOnClickListener(new PolicyClickListener(this, target));
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes a repeated unbind throw at the check above.
        this.target = null;

        target.tv_user_name = null;
        target.title = null;
        target.tvVersionCode = null;

        // Each listener holds the binding and the fragment, so removing it means the views no
        // longer reference either one.
        userNameView.setOnClickListener(null);
        userNameView = null;
        versionCodeView.setOnClickListener(null);
        versionCodeView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        policyView.setOnClickListener(null);
        policyView = null;
    }
}
