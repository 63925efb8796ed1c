/*
 * This is a plain View.OnClickListener, so unlike the ButterKnife listeners every tap reaches the
 * fragment, and rapid taps each run the back handling once.
 */
package lib.cleaner.module.main.mvp.view.fragment;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;

/**
 * Title tap on the web page: goes back like the back key (closes the page when nothing is stacked).
 */
public class TitleClickListener implements View.OnClickListener {

    public final AgentWebFragment fragment;

    public TitleClickListener(AgentWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleBackPress();
    }
}
