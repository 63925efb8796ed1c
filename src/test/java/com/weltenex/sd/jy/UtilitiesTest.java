/*
 * Each test runs in Robolectric's application and checks the app.net.http helpers by what they
 * leave behind: files on disk, preference values, shadow log and toast records, a latch counted
 * down through the shared executor, and the exception raised for an unknown telephony method.
 */
package com.weltenex.sd.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.net.http.CommonUtils;
import app.net.http.DebugLog;
import app.net.http.ExecutorHolder;
import app.net.http.FileDeleteTask;
import app.net.http.FileUtils;
import app.net.http.PreferenceHolder;
import app.net.http.TelephonyHelper;
import app.net.http.ToastUtils;

/**
 * The file, storage and helper utilities of app.net.http, as the app's code calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void filesAreCopiedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "junk");
        File inner = new File(dir, "a/b.txt");
        // mkdirs returns true only when it creates the folders, so this check also proves the
        // cache starts without them.
        assertTrue(inner.getParentFile().mkdirs());
        // Opening and closing a stream leaves an empty file at each path.
        new FileOutputStream(inner).close();
        File single = new File(app.getCacheDir(), "single.log");
        new FileOutputStream(single).close();

        // A folder is emptied but kept; a file is deleted.
        new FileDeleteTask(dir).run();
        new FileDeleteTask(single).run();
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
        assertFalse(single.exists());

        // copyAssetFile copies the named asset into the folder under the same name and reports
        // success through its return value; an asset that does not exist gives false rather than
        // an exception.
        assertTrue(FileUtils.copyAssetFile(app, "clean_rules.db", dir.getPath()));
        assertTrue(new File(dir, "clean_rules.db").length() > 0);
        assertFalse(FileUtils.copyAssetFile(app, "missing.db", dir.getPath()));
        FileUtils.delete(dir);
        assertFalse(dir.exists());
    }

    @Test
    public void helpersStoreLogToastAndRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommonUtils.saveUserInfo("7", "key", "head.png");
        assertEquals("7", PreferenceHolder.getInstance().preferences.getString("user_id", ""));
        assertEquals("key", PreferenceHolder.getInstance().preferences.getString("user_key", ""));
        assertEquals("head.png", PreferenceHolder.getInstance().preferences.getString("user_head", ""));
        float density = app.getResources().getDisplayMetrics().density;
        // dpToPx adds 0.5 to dp times density: at density 2, 10 dp gives 20.5.
        assertEquals(10 * density + 0.5f, CommonUtils.dpToPx(app.getResources(), 10), 0.001f);

        DebugLog.print("hello");
        // get(0) takes the first DebugLog entry, so nothing may log under that tag earlier in the
        // test.
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("DebugLog").get(0).type);

        // init hands ToastUtils the Context it shows toasts with, which is why showToast comes
        // after it.
        ToastUtils.init(app);
        ToastUtils.showToast("done");
        assertEquals("done", ShadowToast.getTextOfLatestToast());

        CountDownLatch ran = new CountDownLatch(1);
        ExecutorHolder.executor.execute(ran::countDown);
        // The latch proves the task ran within five seconds, whichever thread the executor uses.
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        try {
            TelephonyHelper.invokeTelephony(app, "noSuchMethod", 0);
            // fail is reached only when no ReflectionException is thrown; the exception's message
            // is the method name that was asked for.
            fail();
        } catch (TelephonyHelper.ReflectionException e) {
            assertEquals("noSuchMethod", e.getMessage());
        }
    }
}
