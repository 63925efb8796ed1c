/*
 * Defines the main screen's two tabs, each pairing a title string resource, an icon drawable
 * resource and the fragment class shown under it; declaration order is the display order, so a
 * tab's ordinal is its position.
 */
package app.ui.base.core.tab;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.mvp.view.fragment.MineFragment;

/**
 * The main screen's tabs, in the order they are shown.
 */
public enum MainTab {
    HOME(R.string.tab_home, R.drawable.tab_home_icon, CleanFragment.class),
    MINE(R.string.tab_mine, R.drawable.tab_mine_icon, MineFragment.class);

    public final int title;
    public final int icon;
    public final Class<?> fragmentClass;

    MainTab(int title, int icon, Class<?> fragmentClass) {
        this.title = title;
        this.icon = icon;
        this.fragmentClass = fragmentClass;
    }

    public int getTitle() {
        return title;
    }
}
