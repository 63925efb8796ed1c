/*
 * Builds MainActivity through Robolectric and checks its tab host: two tabs with their labels and
 * an icon, the first tab's CleanFragment in R.id.content, and MineFragment after the second tab is
 * clicked. It then compares the presenters of two separate activities, checking that each screen
 * gets its own presenter while their dependency is shared.
 */
package com.weltenex.sd.jy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltenex.sd.jy.mvp.view.activity.MainActivity;
import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.mvp.view.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.permission.inject.PermissionPresenter;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void tabsFromMainTabAndInjectedPresenterAsksForPermissions() {
        // setup runs create, start, post-create and resume and makes the window visible, so the
        // tabs and the start-up permission request exist before the checks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(2, main.tabhost.getTabWidget().getTabCount());
        // Tab labels are read from the tab_name view inside each indicator, so a layout without
        // that id makes these lookups null.
        TextView home = main.tabhost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.tab_name);
        TextView mine = main.tabhost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.tab_name);
        assertEquals("首页", home.getText().toString());
        assertEquals("我的", mine.getText().toString());
        ImageView icon = main.tabhost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.tab_icon);
        assertTrue(icon.getBackground() != null);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CleanFragment);

        main.tabhost.getTabWidget().getChildTabViewAt(1).performClick();
        // Work the click queues on the main looper, such as a fragment commit, runs only when the
        // looper is idled, so the content check has to come after this.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MineFragment);

        // The presenter came through ActivityComponentImpl with its view set, and asked for the
        // permissions the app uses.
        assertSame(main, main.presenter.view);
        assertArrayEquals(PermissionPresenter.PERMISSIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // A new screen gets a new presenter; the application-scoped dependency stays one.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotSame(main.presenter, second.presenter);
        assertSame(main.presenter.dependency, second.presenter.dependency);
    }
}
