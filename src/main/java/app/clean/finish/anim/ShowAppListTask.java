/*
 * Hands the host fragment's app list to the uninstall screen. It first passes the list to
 * UninstallActivity through the activity held by the uninstall callback. Then, if the fragment
 * still has a FragmentManager, it replaces the fl_uninstall container with a new UninstallFragment
 * whose arguments carry the same list.
 */
package app.clean.finish.anim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;

import app.ui.base.core.listener.click.fragment.UninstallCallbackImpl;
import app.ui.base.core.uninstall.UninstallCallback;
import app.clean.core.common.ui.view.fragment.AppListHelper;

import java.util.ArrayList;
import java.util.List;

public class ShowAppListTask implements Runnable {
    public final AppListHost host;

    public ShowAppListTask(AppListHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        UninstallCallback callback = AppListHelper.getCallback(host.fragment);
        List appInfoList = AppListHelper.getAppInfoList(host.fragment);
        // This cast requires the callback to be an UninstallCallbackImpl.
        UninstallActivity.setUninstallItems(((UninstallCallbackImpl) callback).activity, appInfoList);
        FragmentManager fragmentManager = host.fragment.getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = new UninstallFragment();
            Bundle bundle = new Bundle();
            // The list must be an ArrayList of Parcelable items for this cast and for
            // putParcelableArrayList.
            bundle.putParcelableArrayList("appInfoList", (ArrayList) AppListHelper.getAppInfoList(host.fragment));
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fl_uninstall, fragment);
            // commit runs the transaction asynchronously, and it throws if the activity's state
            // has already been saved.
            fragmentTransaction.commit();
        }
    }
}
