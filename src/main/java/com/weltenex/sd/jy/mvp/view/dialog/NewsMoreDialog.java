/*
 * Shows a news item's more-options layout and binds its three option views with ButterKnife, which
 * uses the generated NewsMoreDialog_ViewBinding; onViewClicked only dismisses.
 */
package com.weltenex.sd.jy.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltenex.sd.jy.R;

/**
 * "More" options of a news item. Any of its three options closes the dialog.
 */
public class NewsMoreDialog extends Dialog {

    public NewsMoreDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_news_more);
        // Bound after setContentView, so the three views exist when they are looked up.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_news_more_uninterested, R.id.tv_news_more_report, R.id.tv_news_more_cancel})
    public void onViewClicked(View view) {
        dismiss();
    }
}
