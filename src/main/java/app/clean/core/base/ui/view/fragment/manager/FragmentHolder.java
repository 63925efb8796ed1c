/*
 * Keeps a FragmentManager together with one pending FragmentTransaction and a flag saying whether
 * committing is allowed; BaseView.reset() sets the flag back to true and drops the transaction.
 */
package app.clean.core.base.ui.view.fragment.manager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 *  碎片管理者
 * */
public class FragmentHolder {



    // 碎片管理者
    public FragmentManager fragmentManager;



    // 碎片管理器事务
    public FragmentTransaction transaction = null;
    // 是否可提交碎片事务
    public boolean allowCommit = true;

    public FragmentHolder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }




    public boolean isAllowCommit() {
        return allowCommit;
    }
}
