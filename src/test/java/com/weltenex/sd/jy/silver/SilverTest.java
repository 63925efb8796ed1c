/*
 * Drives the junk scan and clean through the real screens: MainActivity's card2 opens
 * SilverActivity, whose scan runs on files written to emulated external storage. The tests read
 * the button text, result list, header colours and result page. The JunkScanner and
 * CleanStateManager singletons are cleared by reflection before and after each test. A latch
 * released by CleanFinishEvent tells the test when the clean service is done. Further tests use a
 * scan held at its memory step, a check changed before the list shows, and selections, sizes and
 * colour readings set directly on an activity.
 */
package com.weltenex.sd.jy.silver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.MainActivity;
import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.weltenex.sd.jy.service.BackgroundDoSomethingService;
import com.weltenex.sd.jy.widget.customview.WaveLoadingView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.clean.core.common.junk.AppCacheEntry;
import app.clean.core.common.junk.AppEntry;
import app.clean.core.common.junk.CacheItem;
import app.clean.core.common.junk.CacheSubItem;
import app.clean.core.common.junk.RamEntry;
import app.clean.core.common.scan.JunkScanner;
import app.clean.core.common.state.CleanStateManager;
import app.clean.core.common.ui.view.fragment.ResultAnimationController;
import app.ui.adapter.ExpandableAdapterWrapper;
import app.ui.adapter.JunkAdapter;
import lib.cleaner.module.main.event.CleanFinishEvent;
import messaging.core.bus.BusManager;

/** The junk scan and clean from the home card, on junk made on the emulated storage, then SilverActivity's rules. */
@RunWith(RobolectricTestRunner.class)
public class SilverTest {
    private Application app;
    private File root;
    /**
     * Counted down by onCleanFinish, which receives events only while the test is registered on
     * BusManager.
     */
    private final CountDownLatch cleaned = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        resetShared();
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
    }

    @After
    public void tearDown() throws Exception {
        BusManager.getInstance().unregister(this);
        resetShared();
    }

    /** The scanner and the clean state are shared for the whole run: each test starts afresh. */
    private static void resetShared() throws Exception {
        for (Class<?> cls : new Class<?>[]{JunkScanner.class, CleanStateManager.class}) {
            // Nulling each class's static instance field makes the next getInstance build a new
            // object; the field name must match those classes.
            Field instance = cls.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Subscribe
    public void onCleanFinish(CleanFinishEvent event) {
        cleaned.countDown();
    }

    private void write(String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /**
     * Clicking card2 only records the start request; the returned controller is not yet created,
     * so the caller picks how far to drive the lifecycle.
     */
    private ActivityController<SilverActivity> openFromHome(MainActivity main) {
        main.findViewById(R.id.card2).performClick();
        shadowOf(getMainLooper()).idle();
        return Robolectric.buildActivity(SilverActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first, adding the text of each TextView whatever its visibility,
     * so the list holds every label and size the result list builds.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void scanListCleanAndResultFromTheHomeCard() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).installPackage(wechat);
        write("tencent/MicroMsg/cache/a.dat", 3000);      // WeChat's cache
        write("Download/game.apk", 2000);
        write("tencent/MobileQQ/diskcache/b.dat", 1000);  // left by QQ, not installed
        write("Download/notes.txt", 700);                 // no junk
        // A preset all-time total of 10000 bytes, to which this clean's 3000 is added below.
        app.getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE).edit().putLong("clean_size_total", 10000).commit();
        BusManager.getInstance().register(this);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Not yet visible, so the scan's steps wait on the main thread and are taken one by one.
        ActivityController<SilverActivity> controller = openFromHome(main).create().start().postCreate(null).resume();
        SilverActivity silver = controller.get();
        // The scan runs off the main thread; this waits up to 10 seconds for it to finish.
        for (int i = 0; i < 200 && !silver.junkScanner.finished; i++) {
            Thread.sleep(50);
        }
        // Runs queued main-thread tasks one at a time, up to 10000, until the memory group's image
        // shows, which marks the last step as taken.
        for (int i = 0; i < 10000 && silver.findViewById(R.id.junk_sort_item_ram_image).getVisibility() != View.VISIBLE; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, silver.findViewById(R.id.junk_sort_item_apk_image).getVisibility());
        // tv_size shows the scanned size in KB: 3000 + 2000 + 1000 = 6000 bytes, and 6000 / 1024 =
        // 5.86.
        assertEquals("5.86", text(silver, R.id.tv_size));
        // So small a scan stays in the first, blue-to-green colour stage.
        assertSame(silver.blueToGreenA, silver.pageTitleLayout.getBackground());

        // The result list: four groups with their sizes, the cache group open, all selected.
        controller.visible();
        // Half a second of main-thread time lets the page switch to the result list.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        String clean = silver.getString(R.string.btn_junk_clean);
        assertEquals(clean + "5.86KB", silver.stopButton.getText().toString());
        List<String> shown = new ArrayList<>();
        texts(silver.findViewById(R.id.elv_scan_result), shown);
        // Group sizes: 3000 / 1024 = 2.93KB and 2000 / 1024 = 1.95KB, while 1000 bytes, under
        // 1024, stays in bytes; the memory group is 0B as no running process is set up.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(silver.getString(R.string.header_cache), "2.93KB",
                silver.getString(R.string.header_apk), "1.95KB", silver.getString(R.string.header_residual), "1000B",
                silver.getString(R.string.header_ram), "0B")));

        // Unchecking WeChat's cache lowers the button's size.
        silver.findViewById(R.id.cb_junk_check).performClick();
        shadowOf(getMainLooper()).idle();
        // 6000 − 3000 = 3000 bytes left, and 3000 / 1024 = 2.93KB.
        assertEquals(clean + "2.93KB", silver.stopButton.getText().toString());

        // Clean: the entries go one by one, then the clean service runs and the result page shows.
        silver.stopButton.performClick();
        // Three seconds let the entries' removal run and the page request the clean service.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The service is started by hand from the recorded intent, since Robolectric does not run
        // requested services.
        Robolectric.buildService(BackgroundDoSomethingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(cleaned.await(10, TimeUnit.SECONDS));
        // The deselected cache file stays, the selected apk and residual files go, and notes.txt
        // was never junk.
        assertTrue(new File(root, "tencent/MicroMsg/cache/a.dat").exists());
        assertFalse(new File(root, "Download/game.apk").exists());
        assertFalse(new File(root, "tencent/MobileQQ/diskcache/b.dat").exists());
        assertTrue(new File(root, "Download/notes.txt").exists());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, silver.stopButton.getVisibility());
        // The result page names this clean's 3000 bytes: 2.93KB.
        assertEquals("成功清理2.93KB垃圾", text(silver, R.id.tv_clean_success_size));

        // Opened again within 3 minutes: the result at once, with today's and all-time totals.
        SilverActivity again = openFromHome(main).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, again.stopButton.getVisibility());
        assertEquals(again.getString(R.string.so_beautiful), text(again, R.id.tv_clean_success_size));
        // Today: 3000 / 1024 = 2.93KB; all time: 10000 + 3000 = 13000 bytes, and 13000 / 1024 =
        // 12.70KB.
        assertEquals("今日清理2.93KB，累计清理12.70KB", text(again, R.id.tv_history_clean_size));

        // The title returns to Main.
        again.findViewById(R.id.junk_title_txt).performClick();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Over 3 minutes on, a second scan and clean: its page, built before the clean service
        // runs, shows this clean's size and totals that include both cleans.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("clear_date", System.currentTimeMillis() - 181000).commit();
        write("Download/new.apk", 4000);
        // This scan finds the still-present a.dat (3000) and new.apk (4000), all selected: 7000 /
        // 1024 = 6.84KB.
        SilverActivity second = scanned(openFromHome(main));
        second.stopButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("成功清理6.84KB垃圾", text(second, R.id.tv_clean_success_size));
        // Today: 3000 + 7000 = 10000 bytes = 9.77KB; all time: 13000 + 7000 = 20000 bytes =
        // 19.53KB.
        assertEquals("今日清理9.77KB，累计清理19.53KB", text(second, R.id.tv_history_clean_size));
    }

    /** Holds the scan at its memory step while {@link #hold} is closed, so that it can be stopped there. */
    @Implements(ActivityManager.class)
    public static class HeldProcessList extends ShadowActivityManager {
        /**
         * Static so the scan thread, inside the shadow, and the test thread share them: reached
         * tells the test the scan is waiting, hold lets it go on.
         */
        static CountDownLatch reached;
        static CountDownLatch hold;

        @Implementation
        @Override
        protected List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
            // With hold null the shadow acts as the plain ShadowActivityManager, which the second
            // visit in the test relies on.
            if (hold != null) {
                reached.countDown();
                try {
                    // The wait ends after 10 seconds even if hold is never opened, so the scan is
                    // not blocked forever.
                    hold.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // An interrupt surfaces as an AssertionError on the scan thread rather than
                    // being swallowed.
                    throw new AssertionError(e);
                }
            }
            return super.getRunningAppProcesses();
        }
    }

    @Test
    @Config(shadows = HeldProcessList.class)
    public void aStoppedScanListsWhatItFoundAndTheNextVisitScansAgain() throws Exception {
        write("Download/game.apk", 2000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HeldProcessList.reached = new CountDownLatch(1);
        HeldProcessList.hold = new CountDownLatch(1);
        SilverActivity silver = openFromHome(main).setup().get();
        // Waits until the scan thread is blocked at the memory step, so the stop click below lands
        // mid-scan.
        assertTrue(HeldProcessList.reached.await(10, TimeUnit.SECONDS));
        silver.stopButton.performClick();
        // The scan is released only after the stop click; the test then polls until the stopped
        // scan has published its items.
        HeldProcessList.hold.countDown();
        for (int i = 0; i < 200 && silver.junkScanner.items.isEmpty(); i++) {
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
        String clean = silver.getString(R.string.btn_junk_clean);
        // The stopped scan still lists what it found before the memory step, game.apk at 2000 /
        // 1024 = 1.95KB, and is not marked finished.
        assertEquals(clean + "1.95KB", silver.stopButton.getText().toString());
        assertFalse(silver.junkScanner.finished);

        // Back to Main; a new .apk is found by the next visit's own scan.
        silver.findViewById(R.id.junk_title_txt).performClick();
        write("Download/new.apk", 1000);
        // Clearing hold lets the next visit's scan run through; it finds 2000 + 1000 = 3000 bytes,
        // 2.93KB, so it scanned again rather than reusing the stopped result.
        HeldProcessList.hold = null;
        assertEquals(clean + "2.93KB", scanned(openFromHome(main)).stopButton.getText().toString());
    }

    @Test
    public void aCheckChangedBeforeTheListShowsReachesTheButtonOnceItShows() throws Exception {
        write("Download/game.apk", 2000);
        // Built without visible(), so the page is not yet shown while the scan finishes and the
        // check is changed.
        ActivityController<SilverActivity> controller = Robolectric.buildActivity(SilverActivity.class).create().start().postCreate(null).resume();
        SilverActivity silver = controller.get();
        for (int i = 0; i < 200 && !silver.junkScanner.finished; i++) {
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
        ExpandableListView list = (ExpandableListView) silver.findViewById(R.id.elv_scan_result);
        // The list's adapter is a wrapper; its adapter field holds the JunkAdapter whose onClick
        // toggles an entry's check.
        JunkAdapter adapter = (JunkAdapter) ((ExpandableAdapterWrapper) list.getExpandableListAdapter()).adapter;
        // A bare view tagged with the entry stands in for the checkbox, since onClick takes the
        // entry from the tag.
        View check = new View(silver);
        check.setTag(adapter.getChild(1, 0));   // the .apk, unchecked while the page is not yet shown
        adapter.onClick(check);
        shadowOf(getMainLooper()).idle();
        controller.visible();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // With the only junk unchecked, the button shown afterwards must read 0.00KB, so the
        // earlier change was kept.
        assertEquals(silver.getString(R.string.btn_junk_clean) + "0.00KB", silver.stopButton.getText().toString());
    }

    /** A SilverActivity whose scan is done, showing the result list. */
    private SilverActivity scanned(ActivityController<SilverActivity> controller) throws InterruptedException {
        // setup runs the lifecycle through visible; the loop waits up to 10 seconds for the scan,
        // and idle lets the list show.
        SilverActivity silver = controller.setup().get();
        for (int i = 0; i < 200 && !silver.junkScanner.finished; i++) {
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
        return silver;
    }

    private static CacheItem group(String title, AppEntry... entries) {
        CacheItem item = new CacheItem();
        item.title = title;
        item.entries.addAll(Arrays.asList(entries));
        return item;
    }

    /**
     * Sets the entry's name, size and status and adds one CacheSubItem per subStatus value;
     * sub-items need an AppCacheEntry, so passing subStatus with any other entry type throws
     * ClassCastException.
     */
    private static <T extends AppEntry> T entry(T entry, String name, long size, int status, int... subStatus) {
        entry.name = name;
        entry.size = size;
        entry.status = status;
        for (int sub : subStatus) {
            CacheSubItem item = new CacheSubItem();
            item.status = sub;
            ((AppCacheEntry) entry).subItems.add(item);
        }
        return entry;
    }

    /**
     * Clicks the button, idles, and returns the names of the entries shown by the result-animation
     * fragment in fl_content; an empty list means no such fragment is showing.
     */
    private static List<String> cleanClick(SilverActivity silver) {
        silver.stopButton.performClick();
        shadowOf(getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        Object shown = silver.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (shown instanceof ResultAnimationController) {
            for (Object entry : ResultAnimationController.getEntries((ResultAnimationController) shown)) {
                names.add(((AppEntry) entry).name);
            }
        }
        return names;
    }

    @Test
    public void cleanTakesTheSelectionByTheRules() throws Exception {
        // Scans the empty storage, after which the groups are replaced by hand-made ones.
        SilverActivity silver = scanned(Robolectric.buildActivity(SilverActivity.class));
        String ram = silver.getString(R.string.header_ram);
        RamEntry music = entry(new RamEntry(), "music", 500, 0);
        AppCacheEntry system = entry(new AppCacheEntry(), "system", 10, 0, 1);
        system.packageName = "com.android.system.cache";
        AppCacheEntry partly = entry(new AppCacheEntry(), "partly", 20, 0, 0, 0);
        AppCacheEntry none = entry(new AppCacheEntry(), "none", 30, 0, 0);
        // All entries start unselected; the system cache has a selected folder but is not itself
        // selected.
        AppEntry apk = entry(new AppEntry(), "apk", 40, 0);
        silver.junkScanner.items = new ArrayList<>(Arrays.asList(group(ram, music),
                group("cache", system, partly, none), group("apk", apk)));
        // Nothing selected: nothing happens and the button still cleans.
        assertEquals(new ArrayList<String>(), cleanClick(silver));
        // The tag stays at scanFinish, so the button still treats the next click as a clean.
        assertEquals("scanFinish", silver.stopButton.getTag());

        // Selected memory becomes one row of its size; a system cache needs itself selected,
        // another app cache one of its folders.
        music.status = 1;
        partly.subItems.get(1).status = 1;
        apk.status = 1;
        // Memory is one row named by the memory header; system is left out though its folder is
        // selected, partly is taken for its one selected folder, and none is not.
        assertEquals(Arrays.asList(ram, "partly", "apk"), cleanClick(silver));
        // The scanner's selected total: the memory and the apk; the folder here has no size.
        assertEquals(500 + 40, silver.selectedSize);
        // The tag moves to cleaning; scanFinish is put back by hand before the next click.
        assertEquals("cleaning", silver.stopButton.getTag());

        // Memory of no size leaves its own rows to the rules.
        silver.stopButton.setTag("scanFinish");
        // With music at size 0 it is listed under its own name, and system, now selected, joins
        // the rows.
        music.size = 0;
        system.status = 1;
        assertEquals(Arrays.asList("music", "system", "partly", "apk"), cleanClick(silver));
    }

    @Test
    public void buttonSizeUnitsAndHeaderColourStages() throws Exception {
        SilverActivity silver = scanned(Robolectric.buildActivity(SilverActivity.class));
        // Unit boundaries in bytes: 1024000 is 1000 × 1024 and 1048576000 is 1000 × 1024 × 1024.
        long[] sizes = {0, 1023999, 1024000, 1048575999, 1048576000L, 1073741824L};
        // Each step divides by 1024 and moves up once the value reaches 1000: 1023999 / 1024 =
        // 999.999 shows rounded as 1000.00KB, while 1024000 / 1024 = 1000 KB becomes 1000 / 1024 =
        // 0.98MB.
        String[] shown = {"0.00KB", "1000.00KB", "0.98MB", "1000.00MB", "0.98GB", "1.00GB"};   // units switch at 1000
        for (int i = 0; i < sizes.length; i++) {
            silver.junkScanner.items = Arrays.asList(group("apk", entry(new AppEntry(), "apk", sizes[i], 1)));
            // refreshJunkSizeText is static and takes the activity, so it reads the items just
            // replaced.
            SilverActivity.refreshJunkSizeText(silver);
            assertEquals(silver.getString(R.string.btn_junk_clean) + shown[i], silver.stopButton.getText().toString());
        }

        // Header colour follows the scanned size and only moves on.
        silver.startScanAnimation();
        shadowOf(getMainLooper()).idle();
        // scannedSize is private in JunkScanner, so it is set by reflection to feed readings in
        // bytes.
        Field scannedSize = JunkScanner.class.getDeclaredField("scannedSize");
        scannedSize.setAccessible(true);
        long mib = 1024 * 1024;
        // Readings: 10 MiB stays blue-to-green (wave 10), one byte more moves to green-to-orange
        // (30), 8 MiB does not move back, 75 MiB + 1 moves to orange-to-red (70), and 50 MiB stays
        // there.
        long[] readings = {10 * mib, 10 * mib + 1, 8 * mib, 75 * mib + 1, 50 * mib};
        TransitionDrawable[] stages = {silver.blueToGreenA, silver.greenToOrangeA, silver.greenToOrangeA,
                silver.orangeToRedA, silver.orangeToRedA};
        int[] waveLevels = {10, 30, 30, 70, 70};
        WaveLoadingView wave = (WaveLoadingView) silver.getScanningFragment().getView().findViewById(R.id.waveLoadingView);
        // A null currentTransition means no stage yet, so the first reading picks its stage from
        // scratch.
        silver.currentTransition = null;
        for (int i = 0; i < readings.length; i++) {
            scannedSize.set(silver.junkScanner, readings[i]);
            SilverActivity.updateTransitionColor(silver);
            assertSame("step " + i, stages[i], silver.currentTransition);
            assertEquals("step " + i, waveLevels[i], wave.progressValue);
        }
        // Both halves of the header end on the red stage: the title uses orangeToRedA, fl_head
        // orangeToRedB.
        assertSame(silver.orangeToRedA, silver.pageTitleLayout.getBackground());
        assertSame(silver.orangeToRedB, silver.findViewById(R.id.fl_head).getBackground());
        // tv_size shows the last reading in MB: 50 MiB reads 50.00.
        assertEquals("50.00", text(silver, R.id.tv_size));
        silver.currentTransition = null;   // a scan that starts big goes straight to red
        scannedSize.set(silver.junkScanner, 100 * mib);
        SilverActivity.updateTransitionColor(silver);
        assertSame(silver.orangeToRedA, silver.currentTransition);
    }
}
