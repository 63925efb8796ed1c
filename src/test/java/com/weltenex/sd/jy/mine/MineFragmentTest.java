/*
 * openMineTab builds MainActivity, clicks the second tab, idles the looper, clears the activities
 * started so far and returns the MineFragment it finds, keeping the activity in main. click taps a
 * view in the fragment's root view and idles. Each test then reads toasts, the latest dialog, the
 * next started activity and the login_phone preference to check behaviour when logged out and when
 * logged in.
 */
package com.weltenex.sd.jy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import app.net.http.PreferenceHolder;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.LoginActivity;
import com.weltenex.sd.jy.mvp.view.activity.MainActivity;
import com.weltenex.sd.jy.mvp.view.activity.WebActivity;
import com.weltenex.sd.jy.mvp.view.dialog.CenterDialog;
import com.weltenex.sd.jy.mvp.view.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Set by openMineTab; the tests read started activities and the finishing state from it.
     */
    private MainActivity main;

    private MineFragment openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabhost.getTabWidget().getChildTabViewAt(1).performClick();
        idle();
        // Drops the start-up permission request, so only the tab's own starts are seen.
        shadowOf(main).clearNextStartedActivities();
        // The fragment is found by type among all fragments rather than by container id.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("Mine tab shows no MineFragment");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(MineFragment fragment, int id) {
        fragment.rootView.findViewById(id).performClick();
        idle();
    }

    @Test
    public void loggedOutShowsTitleAndVersionAndSendsToLogin() throws Exception {
        MineFragment mine = openMineTab();
        String versionName = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals("我的", mine.title.getText().toString());
        // A non-empty version name keeps the next check from passing on two empty strings.
        assertFalse(versionName.isEmpty());
        assertEquals(versionName, mine.tvVersionCode.getText().toString());

        // A tap on the version shows a toast with a fixed text.
        click(mine, R.id.tv_version_code);
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

        // While logged out, a tap on the name opens LoginActivity.
        click(mine, R.id.tv_user_name);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logout without a login only toasts; no dialog opens.
        click(mine, R.id.personal_login_out);
        assertEquals("您还未登录哦~", ShadowToast.getTextOfLatestToast());
        // A null latest-dialog record proves that no dialog was created at all, not just that it
        // was hidden.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void linksOpenWebActivityWithTheirPage() {
        MineFragment mine = openMineTab();

        click(mine, R.id.tv_mine_service);
        Intent service = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), service.getComponent().getClassName());
        // Each link passes its page address as pass_data and its title as pass_name.
        assertEquals("https://cdn.example/app/user_agreemen.html", service.getStringExtra("pass_data"));
        assertEquals("用户协议", service.getStringExtra("pass_name"));

        click(mine, R.id.tv_mine_policy);
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://cdn.example/app/privacy_policy.html", policy.getStringExtra("pass_data"));
        assertEquals("隐私政策", policy.getStringExtra("pass_name"));
    }

    @Test
    public void loggedInMasksPhoneAndLogoutAsksThenClearsLogin() {
        // commit writes synchronously, so the phone is stored before the fragment is created and
        // reads it.
        PreferenceHolder.getInstance().preferences.edit().putString("login_phone", "12345678901").commit();
        MineFragment mine = openMineTab();
        TextView name = mine.tv_user_name;
        // The first three and last four digits stay and the middle four become stars, so
        // 12345678901 shows as 123****8901.
        assertEquals("123****8901", name.getText().toString());

        // Logged in, a name tap opens nothing.
        click(mine, R.id.tv_user_name);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Cancel closes the question and keeps the login.
        click(mine, R.id.personal_login_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CenterDialog);
        assertTrue(dialog.isShowing());
        // tv_cancel dismisses the dialog without touching login_phone or starting anything.
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("12345678901", PreferenceHolder.getInstance().preferences.getString("login_phone", ""));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Confirm clears the login, opens login and ends the main screen.
        click(mine, R.id.personal_login_out);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_determine).performClick();
        idle();
        // The phone is set to an empty string, not removed: if the key were gone, the default null
        // would come back and this check would fail.
        assertEquals("", PreferenceHolder.getInstance().preferences.getString("login_phone", null));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The main screen is finishing once the login screen has been started.
        assertTrue(main.isFinishing());
    }
}
