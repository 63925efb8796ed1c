/*
 * Debounced click handler that forwards accepted clicks to PhoneInfoActivity.onViewClicked; only
 * the activity is stored from the constructor arguments.
 */
package app.ui.base.core.listener.click.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.activity.PhoneInfoActivity;
import com.weltenex.sd.jy.mvp.view.activity.PhoneInfoActivity_ViewBinding;

public class PhoneInfoClickListener extends DebouncingOnClickListener {

    public final PhoneInfoActivity activity;

    public PhoneInfoClickListener(PhoneInfoActivity_ViewBinding binding, PhoneInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener calls doClick only for clicks it lets through, so repeated taps in
     * quick succession are dropped.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }

}
