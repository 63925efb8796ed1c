/*
 * Connects a ButterKnife-bound view to MineFragment. The base class decides whether a tap passes,
 * and doClick hands the tapped view itself to the fragment's shared onViewClicked.
 */
package app.clean.finish.anim;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.fragment.MineFragment;
import com.weltenex.sd.jy.mvp.view.fragment.MineFragment_ViewBinding;

/**
 * ButterKnife debouncing listener. Taps in quick succession are collapsed, and accepted ones go to
 * MineFragment.onViewClicked. The binding argument is not kept.
 */
public class PolicyClickListener extends DebouncingOnClickListener {
    private final MineFragment fragment;

    public PolicyClickListener(MineFragment_ViewBinding fragmentViewBinding, MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // Runs only for taps that the debouncing base class accepts.
        fragment.onViewClicked(v);
    }
}
