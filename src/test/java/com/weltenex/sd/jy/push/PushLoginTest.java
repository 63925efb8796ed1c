/*
 * Runs LoginTask for each login type and checks its effects. These are the type and key kept in
 * the pst preferences, the push service stops, starts and binds recorded by the shadow
 * application, the broadcasts sent, and the report and error lines in the log. setUp marks the
 * push service disabled so each test's counter starts from zero. The nd_restart value in pst
 * decides whether a login resets the service before binding. A last test covers IntentDispatcher
 * handing a fresh intent to its handler.
 */
package com.weltenex.sd.jy.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.android.pushservice.g;
import com.baidu.android.pushservice.i.u;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.push.login.IntentDispatcher;
import app.push.login.LoginTask;
import app.push.login.PushCounter;
import app.push.sdk.login.mode.ModeConfig;
import shared.service.push.client.util.PushServiceClient;

@RunWith(RobolectricTestRunner.class)
public class PushLoginTest {
    /**
     * The keys a login writes its type and key under in pst, used exactly as spelled.
     */
    private static final String TYPE = "com.baidu.android.pushservice.PushManager.LOGIN_TYPE";
    private static final String KEY = "com.baidu.android.pushservice.PushManager.LONGIN_VALUE";

    private Application app;
    private SharedPreferences pst;
    private ShadowApplication host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mode 4 is Context.MODE_MULTI_PROCESS; the tests read the same pst file the login code
        // writes.
        pst = app.getSharedPreferences("pst", 4);
        host = shadowOf(app);
        // The count lives for the process; a disabled service starts it from 0.
        PushCounter.setServiceEnabled(app, false);
    }

    @Test
    public void typesZeroAndOneStoreKeyResetOnceThenStartAndBind() {
        new LoginTask(0, app, "key0").execute();
        assertEquals(0, pst.getInt(TYPE, -1));
        assertEquals("key0", pst.getString(KEY, null));
        // No nd_restart stored: the service is reset (stopped and started), then bound.
        assertEquals(PushServiceClient.ACTION_PUSH_SERVICE, host.getNextStoppedService().getAction());
        // The start that follows the stop carries no method extra; the bind comes as the next
        // start, with bind_status 0.
        assertNull(host.getNextStartedService().getStringExtra("method"));
        Intent bind = host.getNextStartedService();
        assertEquals("method_bind", bind.getStringExtra("method"));
        assertEquals(0, bind.getIntExtra("bind_status", -1));
        // The reset stores 54 under nd_restart, which the second login below reads to skip the
        // reset.
        assertEquals(54, pst.getInt("com.baidu.push.nd_restart", 0));
        // No report yet, because the counter was still 0 when this login ran.
        assertTrue(ShadowLog.getLogsForTag(u.TAG).isEmpty());

        new LoginTask(1, app, "key1").execute();
        assertEquals(1, pst.getInt(TYPE, -1));
        assertEquals("key1", pst.getString(KEY, null));
        // nd_restart is 54 now: a plain start, no reset; the counter is positive, so the report goes.
        assertNull(host.getNextStoppedService());
        assertNull(host.getNextStartedService().getStringExtra("method"));
        assertEquals("method_bind", host.getNextStartedService().getStringExtra("method"));
        assertTrue(ShadowLog.getLogsForTag(u.TAG).get(0).msg.contains("039901 status=2 value=key1"));
    }

    @Test
    public void typeTwoOnlyBindsTypeThreeSendsWebappBindWrongTypeLogsError() {
        pst.edit().putInt(TYPE, 1).putString(KEY, "old").commit();
        new LoginTask(2, app, "key2").execute();
        // Type 2 leaves the stored type and key as they were and sends exactly one service start,
        // the bind.
        assertEquals(1, pst.getInt(TYPE, -1));
        assertEquals("old", pst.getString(KEY, null));
        assertEquals("method_bind", host.getNextStartedService().getStringExtra("method"));
        assertNull(host.getNextStartedService());

        new LoginTask(3, app, "key3").execute();
        assertEquals("old", pst.getString(KEY, null));
        // Type 3 resets the service, as nd_restart is not stored in this test's preferences, but
        // starts no bind; it sends a broadcast instead.
        assertNotNull(host.getNextStoppedService());
        assertNull(host.getNextStartedService().getStringExtra("method"));
        assertNull(host.getNextStartedService());
        List<Intent> sent = host.getBroadcastIntents();
        Intent bind = sent.get(sent.size() - 1);
        assertEquals(g.ACTION_BIND, bind.getAction());
        assertEquals("method_deal_webapp_bind_intent", bind.getStringExtra("method"));
        assertEquals("key3", bind.getStringExtra("secret_key"));
        assertEquals(54, bind.getIntExtra("push_sdk_version", 0));
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach packages that are in the stopped
        // state.
        assertEquals(Intent.FLAG_INCLUDE_STOPPED_PACKAGES, bind.getFlags() & Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        new LoginTask(7, app, "key7").execute();
        // An unknown type such as 7 starts nothing and logs an error under PushManagerHandler.
        assertNull(host.getNextStartedService());
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("PushManagerHandler").get(ShadowLog.getLogsForTag("PushManagerHandler").size() - 1);
        assertEquals(Log.ERROR, error.type);
        assertEquals("Wrong login type, please check!", error.msg);
        // The reset of type 3 made the counter positive, so the failure is reported.
        assertTrue(ShadowLog.getLogsForTag(u.TAG).get(0).msg.contains("039901 status=-1"));
    }

    @Test
    public void vendorModeDisablesServiceAndHandsBindToVendor() {
        pst.edit().putInt(ModeConfig.KEY_CUR_MODE, ModeConfig.MODE_I_HW).commit();
        new LoginTask(0, app, "keyHw").execute();
        assertEquals("keyHw", pst.getString(KEY, null));
        // In a vendor mode the key is still stored, but the service-enabled flag is turned off and
        // no local service is stopped or started.
        assertFalse(pst.getBoolean(PushCounter.KEY_SERVICE_ENABLED, true));
        assertNull(host.getNextStartedService());
        assertNull(host.getNextStoppedService());
        // The bind goes out as a broadcast naming the vendor mode; the second vendor login below
        // adds a second broadcast.
        assertEquals("huawei", host.getBroadcastIntents().get(0).getStringExtra("vendor_mode"));

        pst.edit().putInt(ModeConfig.KEY_CUR_MODE, ModeConfig.MODE_I_XM).commit();
        new LoginTask(2, app, "keyXm").execute();
        assertNull(host.getNextStartedService());
        assertEquals("xiaomi", host.getBroadcastIntents().get(1).getStringExtra("vendor_mode"));
    }

    @Test
    public void dispatcherHandsNewEmptyIntentToHandler() {
        Intent[] handled = new Intent[1];
        // The handler records the intent it is given, so the test can see that run passes a new
        // intent with no action and no extras.
        new IntentDispatcher(intent -> handled[0] = intent).run();
        assertNotNull(handled[0]);
        assertNull(handled[0].getAction());
        assertNull(handled[0].getExtras());
    }
}
