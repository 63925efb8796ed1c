/*
 * Routes accepted taps on a bound MineFragment view to the fragment's shared onViewClicked,
 * passing the tapped view so one handler serves several views.
 */
package app.clean.finish.anim;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.fragment.MineFragment;
import com.weltenex.sd.jy.mvp.view.fragment.MineFragment_ViewBinding;

/**
 * 我的布局块点击
 */
public class UserNameClickListener extends DebouncingOnClickListener {

    /**
     * The only receiver of clicks; it is set once in the constructor and never replaced.
     */
    public final MineFragment fragment;

    /**
     * The binding argument is not kept; clicks go straight to the fragment.
     */
    public UserNameClickListener(MineFragment_ViewBinding mineFragment, MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The Butter Knife base class filters rapid repeat clicks before calling doClick.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
