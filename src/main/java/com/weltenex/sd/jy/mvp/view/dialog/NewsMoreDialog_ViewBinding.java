/*
 * Looks up the three option views in the given source view, keeps them, and gives each its own
 * click listener holding this binding and the dialog. unbind undoes this once: it detaches the
 * listeners and drops every reference.
 */
package com.weltenex.sd.jy.mvp.view.dialog;

import app.ui.base.core.listener.click.dialog.NewsMoreClickListener;
import app.ui.base.core.listener.click.dialog.NewsMoreItemListener;
import app.ui.base.core.listener.click.dialog.NewsMoreOptionListener;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltenex.sd.jy.R;

/**
 * Wires the dialog's three clickable views. Every listener receives both this binding and the
 * dialog.
 */
public class NewsMoreDialog_ViewBinding implements Unbinder {
    public NewsMoreDialog target;

    public View uninterestedView;
    public View reportView;
    public View cancelView;

    public NewsMoreDialog_ViewBinding(final NewsMoreDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with the given description if the id is absent, so a layout
        // without these views cannot be bound.
        view = Utils.findRequiredView(source, R.id.tv_news_more_uninterested, "method 'onViewClicked'");
        uninterestedView = view;
        view.setOnClickListener(new NewsMoreItemListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_news_more_report, "method 'onViewClicked'");
        reportView = view;
        view.setOnClickListener(new NewsMoreOptionListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_news_more_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new NewsMoreClickListener(this, target));
    }

    @Override
    public void unbind() {
        // A second unbind throws. target is cleared first so that this check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are detached so that views still held elsewhere stop calling back into this
        // binding and the dialog.
        uninterestedView.setOnClickListener(null);
        uninterestedView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
