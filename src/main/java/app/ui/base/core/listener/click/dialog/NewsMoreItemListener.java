/*
 * Debounced click listener for the news "more" dialog that hands each accepted click's view to
 * NewsMoreDialog.onViewClicked. Through DebouncingOnClickListener, repeated clicks before the main
 * thread re-enables clicking are dropped.
 */
package app.ui.base.core.listener.click.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.dialog.NewsMoreDialog;
import com.weltenex.sd.jy.mvp.view.dialog.NewsMoreDialog_ViewBinding;

public class NewsMoreItemListener extends DebouncingOnClickListener {

    public final NewsMoreDialog dialog;

    public NewsMoreItemListener(NewsMoreDialog_ViewBinding viewBinding, NewsMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClicked(view);
    }
}
