/*
 * Drives the uninstall flow under Robolectric, against three packages registered before each test
 * with the shadow package manager. Two of the packages are user apps and one carries FLAG_SYSTEM.
 * openList builds UninstallActivity, runs the main looper until UninstallFragment fills
 * fl_uninstall, then moves the clock on so the delayed loading can finish. Rows are read by
 * adapter position. Tests tap rows to select them, check the count in the bottom button's text and
 * the ACTION_DELETE intents that tapping it starts, then send ACTION_PACKAGE_REMOVED broadcasts
 * and watch the rows go. Row order is not fixed, so tests compare names as sorted sets and map
 * each row's name to its package.
 */
package com.weltenex.sd.jy.uninstall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.MainActivity;
import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.clean.finish.anim.UninstallFragment;

@RunWith(RobolectricTestRunner.class)
public class UninstallTest {
    /**
     * The application context: install and usageAccess change its package-manager and AppOps
     * shadows, and the tests send their broadcasts through it.
     */
    private Context context;

    @Before
    public void installApps() throws Exception {
        // ButterKnife's static debounce flag stays false when an earlier test's re-enable post was
        // dropped with its looper; card4 would ignore the tap.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so setBoolean takes null as its target; setAccessible lets
        // reflection write it whatever its access modifier.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        context = RuntimeEnvironment.getApplication();
        // These give two list rows; the third package carries FLAG_SYSTEM, and the list is
        // expected to leave it out.
        install("com.example.notes", "Notes", 0);
        install("com.example.game", "Game", 0);
        install("com.android.systemtool", "System Tool", ApplicationInfo.FLAG_SYSTEM);
    }

    /**
     * nonLocalizedLabel gives each app a fixed label without any resource lookup, which is the
     * text rowName later reads back.
     */
    private void install(String packageName, String label, int flags) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        packageInfo.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }

    /** Waits for AppListHelper's pool thread, ShowAppListTask and the 300 ms AppListLoader. */
    private RecyclerView openList(Intent intent) throws InterruptedException {
        UninstallActivity activity = Robolectric.buildActivity(UninstallActivity.class, intent).setup().get();
        // Up to 500 rounds of 10 ms, about 5 s. Sleeping lets background threads post their
        // results, and idle then runs them on the main looper. If the fragment never appears, the
        // loop simply ends and the method goes on.
        for (int i = 0; i < 500 && !(activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_uninstall) instanceof UninstallFragment); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // 400 ms of looper time covers the 300 ms loader delay with 100 ms to spare.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        return (RecyclerView) activity.findViewById(R.id.rv_installed_app);
    }

    /**
     * MODE_IGNORED or MODE_ALLOWED for OPSTR_GET_USAGE_STATS on this app's uid and package decides
     * where a tap on card4 leads.
     */
    private void usageAccess(int mode) {
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName(), mode);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this is
     * only used for positions shown after openList.
     */
    private static String rowName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_app_name)).getText().toString();
    }

    private static void idle() {
        // Runs main-looper tasks due within 50 ms, such as work posted by a click, before the next
        // assertion.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void card4OpensUninstallListWhereSelectedAppsAreUninstalledAndRemoved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Drops the runtime-permission request MainActivity may have started.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // Without usage access, a tap on card4 is expected to open the usage-access settings
        // screen instead of the list.
        usageAccess(AppOpsManager.MODE_IGNORED);
        main.findViewById(R.id.card4).performClick();
        idle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // The idle() after the first tap let the posted debounce re-enable run; without it this
        // second tap would be ignored.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        main.findViewById(R.id.card4).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UninstallActivity.class.getName(), open.getComponent().getClassName());

        RecyclerView list = openList(open);
        // The button lives in the activity that hosts the list, reached through the RecyclerView's
        // context.
        TextView button = (TextView) ((android.app.Activity) list.getContext()).findViewById(R.id.btn_bottom_delete);
        // The user apps only: the system app and this app are left out.
        assertEquals(2, list.getAdapter().getItemCount());
        String first = rowName(list, 0);
        String other = rowName(list, 1);
        // The TreeSet sorts the two names, so the check holds whichever app is shown first.
        assertEquals("[Game, Notes]", new java.util.TreeSet<>(java.util.Arrays.asList(first, other)).toString());
        assertEquals("卸载", button.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("卸载(1款)", button.getText().toString());

        // One ACTION_DELETE intent per selected app, with data package:<name>;
        // getSchemeSpecificPart drops the scheme, leaving for example com.example.notes. The count
        // then reads 0, so starting the uninstall clears the selection.
        button.performClick();
        Intent delete = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        String packageName = delete.getData().getSchemeSpecificPart();
        assertEquals(first.equals("Notes") ? "com.example.notes" : "com.example.game", packageName);
        assertEquals("卸载(0款)", button.getText().toString());

        // Stands in for the system's removal broadcast: the removed app's row goes, and the other
        // row moves to position 0.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(other, rowName(list, 0));
    }

    @Test
    public void deleteNeedsSelectionTapTogglesAndLongPressUninstallsItsRow() throws Exception {
        // Opened directly, so card4 and the usage-access check play no part here.
        RecyclerView list = openList(new Intent(context, UninstallActivity.class));
        android.app.Activity activity = (android.app.Activity) list.getContext();
        TextView button = (TextView) activity.findViewById(R.id.btn_bottom_delete);

        // With nothing selected, the button only shows a toast and starts nothing.
        button.performClick();
        assertEquals("请选中需要卸载的软件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second tap on the same row deselects it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("卸载(0款)", button.getText().toString());
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Selecting both starts one system uninstall for each.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("卸载(2款)", button.getText().toString());
        // With both rows selected, the loop below drains every started intent. The TreeSet makes
        // the check independent of their order.
        button.performClick();
        idle();
        java.util.Set<String> started = new java.util.TreeSet<>();
        // The assignment in the condition pops one intent per round, and the loop stops once the
        // queue is empty and returns null.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, intent.getAction());
            started.add(intent.getData().getSchemeSpecificPart());
        }
        assertEquals("[com.example.game, com.example.notes]", started.toString());

        // A row's own uninstall action (long press) opens the system uninstall for that row.
        String name = rowName(list, 1);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals(name.equals("Notes") ? "package:com.example.notes" : "package:com.example.game",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Both uninstalls confirmed, the first row's first: each removal takes its own row.
        for (String row : new String[]{rowName(list, 0), rowName(list, 1)}) {
            context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example." + row.toLowerCase())));
            idle();
        }
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
