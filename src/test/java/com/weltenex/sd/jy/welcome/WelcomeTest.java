/*
 * Tests the welcome, consent, login, register and web-page screens and HttpClient.postJson under
 * Robolectric, with AccountServer installed before each test. prefs is the SharedPreferences held
 * by PreferenceHolder, where the app keeps the agreement flag and the logged-in account. Screens
 * are driven through their views. next pops the next started activity from the shadow and gives
 * its class name. Network answers come on OkHttp threads, so await sleeps and runs the main looper
 * until a condition holds. The welcome hand-off is timed by moving the looper clock around
 * WelcomeActivity.WELCOME_DELAY.
 */
package com.weltenex.sd.jy.welcome;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.bean.ResultBean;
import com.weltenex.sd.jy.mvp.view.activity.*;
import com.weltenex.sd.jy.mvp.view.dialog.CenterDialog;
import com.weltenex.sd.jy.mvp.view.dialog.PrivacyPolicyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import app.base.ui.ResponseCallback;
import app.net.http.HttpClient;
import app.net.http.PreferenceHolder;
import app.ui.base.core.listener.click.dialog.PrivacyPolicySpan;
import app.ui.base.core.listener.click.dialog.UserAgreementSpan;
import app.ui.base.core.listener.click.fragment.WebPageClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * This is the same object the app reaches through PreferenceHolder, so reads here see what the
     * activities wrote, and writes here (login_phone) change what the next launch does.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AccountServer.install();
        prefs = PreferenceHolder.getInstance().preferences;
    }

    /** HTTP answers come on OkHttp's threads: wait (bounded) while running the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms bound the wait to about 5 s. The assertTrue after the loop fails the
        // test if the condition never held, instead of going on silently.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String next(Activity activity) {
        // Each call consumes one started activity, so repeated calls walk the queue in order; null
        // means nothing more was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static WelcomeActivity launch() {
        // The package's launch intent starts WelcomeActivity as the launcher would.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    static String toast() {
        // Only the latest toast is returned, so each step's message must be checked before the
        // next one is shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstLaunchAsksConsentAgreeOpensLoginLaterLaunchGoesOn() {
        WelcomeActivity welcome = launch();
        // On a first launch, with no agreement stored, the consent dialog is the latest dialog.
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.sa_content);
        Spanned text = (Spanned) content.getText();
        // The dialog text is Spanned. Calling onClick on its UserAgreementSpan stands for tapping
        // that link, which should start WebActivity with the title in pass_name and the page
        // address in pass_data.
        text.getSpans(0, text.length(), UserAgreementSpan.class)[0].onClick(content);
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("pass_name"));
        assertEquals("https://cdn.example/docs/user_agreemen.html", page.getStringExtra("pass_data"));
        text.getSpans(0, text.length(), PrivacyPolicySpan.class)[0].onClick(content);
        page = shadowOf(welcome).getNextStartedActivity();
        assertEquals("隐私政策", page.getStringExtra("pass_name"));
        assertEquals("https://cdn.example/docs/privacy_policy.html", page.getStringExtra("pass_data"));

        // Agreeing stores agreement=true and closes the dialog.
        dialog.findViewById(R.id.sa_agree).performClick();
        assertTrue(prefs.getBoolean("agreement", false));
        assertFalse(dialog.isShowing());
        // 100 ms short of WELCOME_DELAY nothing has started. The last 100 ms brings the hand-off
        // to LoginActivity, chosen because no login_phone is stored, and welcome then finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WELCOME_DELAY - 100));
        assertNull(next(welcome));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), next(welcome));
        assertTrue(welcome.isFinishing());

        // commit writes at once, so the next launch sees a stored account. The latest dialog is
        // still the old one, so no consent dialog opens this time, and after the full delay
        // MainActivity starts.
        prefs.edit().putString("login_phone", "user@mail.example").commit();
        WelcomeActivity again = launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WELCOME_DELAY));
        assertEquals(MainActivity.class.getName(), next(again));
    }

    @Test
    public void disagreeOrBackLeavesTheApp() {
        WelcomeActivity welcome = launch();
        // The default true in the check proves that false was actually written. The welcome screen
        // finishes, and even after the full delay nothing else starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.sa_disagree).performClick();
        assertFalse(prefs.getBoolean("agreement", true));
        assertTrue(welcome.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WELCOME_DELAY));
        assertNull(next(welcome));

        // Back on the consent dialog asks again; its back button leaves, its agree goes on.
        welcome = launch();
        // agreement is still false from the step above, so the consent dialog shows again. Back on
        // it opens a CenterDialog once the looper runs, and that dialog's back button finishes the
        // welcome screen.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(getMainLooper()).idle();
        CenterDialog ask = (CenterDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_tv_back).performClick();
        assertTrue(welcome.isFinishing());
        welcome = launch();
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(getMainLooper()).idle();
        // Agreeing on the CenterDialog stores the flag and leads, after the delay, to
        // LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_agree).performClick();
        assertTrue(prefs.getBoolean("agreement", false));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WELCOME_DELAY));
        assertEquals(LoginActivity.class.getName(), next(welcome));
    }

    @Test
    public void loginAgainstAccountServer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fields are checked in order, account then password, and each empty one only shows a
        // prompt toast.
        login.loginButton.performClick();
        assertEquals("请输入邮箱号", toast());
        login.accountEdit.setText("user@mail.example");
        login.loginButton.performClick();
        assertEquals("请输入密码", toast());

        login.registerText.performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The register link's started intent is used to build RegisterActivity, so it opens as the
        // app would open it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        register.accountEdit.setText("user@mail.example");
        register.passwordEdit.setText("secret");
        register.passwordConfirmEdit.setText("secret");
        register.registerButton.performClick();
        // Register finishes only after the server accepts the account, so await blocks until the
        // answer is handled.
        await(register::isFinishing);

        // A wrong password gives the error toast and leaves login_phone at its "" default.
        login.passwordEdit.setText("wrong");
        login.loginButton.performClick();
        await(() -> "邮箱或密码错误".equals(toast()));
        assertEquals("", prefs.getString("login_phone", ""));
        login.passwordEdit.setText("secret");
        login.loginButton.performClick();
        // The right password finishes login, stores the account under login_phone and starts
        // MainActivity.
        await(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("user@mail.example", prefs.getString("login_phone", ""));
        assertEquals(MainActivity.class.getName(), next(login));
        // The empty fields sent nothing: only these five toasts were shown.
        assertEquals(5, ShadowToast.shownToastCount());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The back icon finishes LoginActivity without starting anything, and nothing new is
        // asserted after it.
        login.backIcon.performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksInOrderThenRegistersOnce() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("注册", register.titleText.getText().toString());
        // Each click shows the prompt for the first check that still fails, then field i is
        // filled. After three fills, pw1 against pw2 gives the fourth prompt; at i=3 no field is
        // left to fill.
        String[] prompts = {"请输入邮箱号", "请输入密码", "请输入确认密码", "两次密码输入不一致"};
        TextView[] fields = {register.accountEdit, register.passwordEdit, register.passwordConfirmEdit};
        String[] values = {"new@mail.example", "pw1", "pw2"};
        for (int i = 0; i < prompts.length; i++) {
            register.registerButton.performClick();
            assertEquals(prompts[i], toast());
            if (i < values.length) fields[i].setText(values[i]);
        }
        // A matching confirmation passes every check, so the registration is sent and the activity
        // finishes.
        register.passwordConfirmEdit.setText("pw1");
        register.registerButton.performClick();
        await(register::isFinishing);
        assertEquals("注册成功", toast());

        // The same account again is refused by the server, and the activity stays open.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        again.accountEdit.setText("new@mail.example");
        again.passwordEdit.setText("pw9");
        again.passwordConfirmEdit.setText("pw9");
        again.registerButton.performClick();
        await(() -> "该邮箱已注册".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void webPageShowsTitleAndPageKeepsLinksAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("pass_data", "https://cdn.example/a.html").putExtra("pass_name", "隐私政策");
        // The title comes from pass_name, and the WebView loads the pass_data address.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("隐私政策", web.titleText.getText().toString());
        ShadowWebView shadow = shadowOf(web.webView);
        assertEquals("https://cdn.example/a.html", shadow.getLastLoadedUrl());
        WebViewClient client = shadow.getWebViewClient();
        assertTrue(client instanceof WebPageClient);
        // WebPageClient returns true and loads the link itself in the same WebView, so the last
        // loaded URL becomes the new one.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://cdn.example/b.html"));
        assertEquals("https://cdn.example/b.html", shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebChromeClient() instanceof WebActivity.WebChromeClientImpl);
        // The title bar's left icon finishes the activity.
        web.findViewById(R.id.iv_title_left).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void postJsonSendsJsonAndAnswersOnMainThread() throws Exception {
        // Callbacks may run on any thread, hence the synchronized list. record stores "off main"
        // instead of the value when it is not on the main looper's thread, so the final comparison
        // also checks the thread.
        final List<Object> got = Collections.synchronizedList(new ArrayList<>());
        ResponseCallback<ResultBean> callback = new ResponseCallback<ResultBean>() {
            void record(Object value) {
                got.add(Thread.currentThread() == Looper.getMainLooper().getThread() ? value : "off main");
            }
            @Override public void onStart() { record("start"); }
            @Override public void onFailure(Request request, Exception e) { record("failure"); }
            @Override public void onError(Response response, int code, Exception e) { record(code); }
            @Override public void onSuccess(Response response, ResultBean bean) { record(bean.getCode() + bean.getMsg()); }
        };
        Map<String, String> params = new HashMap<>();
        params.put("username", "json@mail.example");
        params.put("password", "pw");
        HttpClient client = HttpClient.getInstance();
        // Each post should add exactly two entries, onStart and one outcome, so await waits for
        // the size captured before the call plus 2.
        String[] urls = {"register.do", "login.do", "unknown.do"};
        for (String url : urls) {
            int size = got.size();
            client.postJson("https://api.cleaner.example/client/user/" + url, params, callback, "");
            await(() -> got.size() == size + 2);
        }
        // This address is expected to give no HTTP answer, so only onFailure follows onStart and
        // the list reaches eight entries.
        client.postJson("http://127.0.0.1:1/client/user/login.do", params, callback, "");
        await(() -> got.size() == 8);
        // Success entries join code and message, and the unknown path reaches onError with 404.
        assertEquals(Arrays.asList("start", "0注册成功", "start", "0登录成功", "start", 404, "start", "failure"), got);
    }
}
