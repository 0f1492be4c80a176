/*
 * Each screen is started as the SDK starts it, through ActivityContainer.invokeAction with an
 * action type. Robolectric builds the resulting intent into a live activity, which the tests drive
 * by id lookups, taps and back presses. Outcomes are read from the shared callback, whether the
 * activity is finishing, the latest toast, forms sent to the mock server and the result code. The
 * bind-phone screen also runs as a standalone BindPhoneActivity, and the web page runs through
 * WebActivityContainer.
 */
package com.norteria.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovex.sdk.union.ui.ActivityContainer;
import com.brivovex.sdk.union.ui.WebActivityContainer;
import com.brivovex.sdk.union.ui.floatbutton.BindPhoneActivity;
import com.brivovex.sdk.union.ui.res.UIManager;
import com.norteria.platform.ywsdk.UnionSDK;
import com.norteria.sdkpubliclib.isdk.ICallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The SDK's screens, started as the SDK starts them. */
public class ScreensTest extends SdkTestCase {

    private final List<String> answers = new ArrayList<>();
    /**
     * Records the code and the data's JSON text, so an empty payload reads as "{}".
     */
    private final ICallback callback = (retCode, data) -> answers.add(retCode + " " + data);
    private Activity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ActivityController<ActivityContainer> container(int type, Bundle extras) {
        // invokeAction only starts an intent from game. getNextStartedActivity takes that intent
        // off Robolectric's queue, and the controller runs the container through setup.
        ActivityContainer.invokeAction(game, type, extras, callback);
        return Robolectric.buildActivity(ActivityContainer.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    private static View view(Activity activity, String id) {
        // Ids are found by name through UIManager, so a renamed resource breaks this lookup at run
        // time rather than the build.
        return activity.findViewById(UIManager.getID(activity, id));
    }

    /** A tap a second after the last, so the double-click guard lets it through. */
    private static void tap(Activity activity, String id) {
        // Advancing the clock also runs whatever fell due in the meantime, and the idle after the
        // click runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view(activity, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quitScreenConfirmsCancelsAndClosesOnBack() {
        Activity quit = container(35, null).get();
        // Confirming answers 27 with empty data and closes the screen.
        tap(quit, "yw_quit_btn_confirm");
        assertEquals("[27 {}]", answers.toString());
        assertTrue(quit.isFinishing());

        Activity cancelled = container(35, null).get();
        // Cancel and back both close the screen without answering, which the final count of 1
        // checks.
        tap(cancelled, "yw_quit_btn_cancel");
        assertTrue(cancelled.isFinishing());

        Activity backed = container(35, null).get();
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
        assertEquals(1, answers.size());
    }

    @Test
    public void startScreenClosesItselfAndReportsOnce() {
        // The start screen stays up at first and closes by itself within 2 seconds of looper time.
        ActivityController<ActivityContainer> start = container(41, null);
        assertFalse(start.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(start.get().isFinishing());
        // Destroying it, and then an untouched quit screen, adds no answer, so the start screen
        // reported 1 exactly once.
        start.pause().stop().destroy();
        container(35, null).pause().stop().destroy();
        assertEquals("[1 {}]", answers.toString());
    }

    @Test
    public void signUpPromptShowsTheAccountAndCloses() {
        Bundle extras = new Bundle();
        // The extras' user_name and password are shown exactly as given.
        extras.putString("user_name", "player01");
        extras.putString("password", "secret9");
        Activity prompt = container(39, extras).get();
        assertEquals("player01", ((TextView) view(prompt, "yw_sign_up_prompt_user_name")).getText().toString());
        assertEquals("secret9", ((TextView) view(prompt, "yw_sign_up_prompt_password")).getText().toString());
        tap(prompt, "yw_sign_up_prompt_btn_close");
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void loginRequestIsDroppedWhileTheLoginUiShowsAndBackButtonFollowsTheType() {
        Activity login = container(33, null).get();
        assertTrue(ActivityContainer.isLoginUIShowed());
        // While the login screen is up, a second login request starts nothing.
        // getNextStartedActivity removes what it returns, so null means there is no new intent.
        ActivityContainer.invokeAction(game, 33, null, callback);
        assertNull(shadowOf(game).getNextStartedActivity());
        // Type 33 hides the back button, which types 38 and 40 show.
        assertEquals(View.GONE, view(login, "yw_bind_phone_btn_back").getVisibility());
        // Back closes the login screen and clears the flag, after which a login request starts an
        // intent again.
        login.onBackPressed();
        assertFalse(ActivityContainer.isLoginUIShowed());
        ActivityContainer.invokeAction(game, 33, null, callback);
        assertTrue(shadowOf(game).getNextStartedActivity() != null);

        assertEquals(View.VISIBLE, view(container(38, null).get(), "yw_bind_phone_btn_back").getVisibility());
        Activity notice = container(40, null).get();
        assertEquals(View.VISIBLE, view(notice, "yw_bind_phone_btn_back").getVisibility());
        // On the notice screen the back button closes it.
        tap(notice, "yw_bind_phone_btn_back");
        assertTrue(notice.isFinishing());
    }

    @Test
    public void bindPhoneScreensOfTheContainerSendTheCodeAndBind() throws Exception {
        // initUserInfo sets the current user whose name the bind form later sends.
        UnionSDK.getInstance().initUserInfo("u-78", "g-1", "t-1");
        Activity notice = container(40, null).get();
        type(notice, "yw_float_btn_account_bind_phone_number", "13800000000");
        answer("{\"ret\":1,\"msg\":\"sent\"}");
        tap(notice, "yw_float_btn_account_bind_phone_get_code");
        assertEquals("13800000000", nextForm("/user/sendCode").get("tel"));
        // On ret 1 the toast is the screen's own text, not the server's msg.
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity bind = container(38, null).get();
        type(bind, "yw_float_btn_account_bind_phone_number", "13800000001");
        type(bind, "yw_float_btn_account_bind_phone_code", "5521");
        answer("{\"ret\":1,\"msg\":\"bound\"}");
        tap(bind, "yw_float_btn_account_bind_phone_send");
        // The bind form carries the current user's name together with the typed number and code.
        Map<String, String> form = nextForm("/user/bindTel");
        assertEquals("u-78 13800000001 5521", form.get("user_name") + " " + form.get("tel") + " " + form.get("code"));
        waitFor(bind::isFinishing);
        // A successful bind closes the screen and shows the server's msg, unlike the send-code
        // success above.
        assertEquals("bound", ShadowToast.getTextOfLatestToast());
    }

    private Activity bindPhone() {
        UnionSDK.getInstance().initUserInfo("u-77", "g-1", "t-1");
        // Built straight from an intent, outside the container, to test the standalone activity.
        return Robolectric.buildActivity(BindPhoneActivity.class, new Intent(game, BindPhoneActivity.class)).setup().get();
    }

    private static void type(Activity activity, String id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    @Test
    public void bindPhoneChecksThePhoneAndSendsTheCode() throws Exception {
        Activity bind = bindPhone();
        // The current user's name is shown after a fixed prefix.
        assertEquals("您的账号：u-77", ((TextView) view(bind, "yw_float_btn_account_bind_phone_user_name")).getText().toString());
        tap(bind, "yw_float_btn_account_bind_phone_get_code");
        // An empty number and, below, a ten-digit one are refused with toasts.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, "yw_float_btn_account_bind_phone_number", "1380000000");
        tap(bind, "yw_float_btn_account_bind_phone_get_code");
        assertEquals("手机号必须为11位", ShadowToast.getTextOfLatestToast());

        TextView getCode = (TextView) view(bind, "yw_float_btn_account_bind_phone_get_code");
        type(bind, "yw_float_btn_account_bind_phone_number", "13800000000");
        // The answer comes late, so that the countdown is read before the answer resets it.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"too often\"}").setHeadersDelay(500, TimeUnit.MILLISECONDS));
        tap(bind, "yw_float_btn_account_bind_phone_get_code");
        // The countdown text shows while the request is still waiting for its reply.
        assertTrue(getCode.getText().toString().endsWith("秒后重发"));
        assertEquals("13800000000", nextForm("/user/sendCode").get("tel"));
        waitFor(() -> "too often".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send shows the server's msg and resets the button to the resend text.
        assertEquals("重新发送", getCode.getText().toString());

        answer("{\"ret\":1,\"msg\":\"sent\"}");
        tap(bind, "yw_float_btn_account_bind_phone_get_code");
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send leaves the countdown running.
        assertTrue(getCode.getText().toString().endsWith("秒后重发"));
    }

    @Test
    public void bindPhoneBindsAndFinishesOnlyOnSuccess() throws Exception {
        Activity bind = bindPhone();
        type(bind, "yw_float_btn_account_bind_phone_number", "13800000000");
        tap(bind, "yw_float_btn_account_bind_phone_send");
        // An empty code is refused with a toast.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        type(bind, "yw_float_btn_account_bind_phone_code", "5521");
        answer("{\"ret\":0,\"msg\":\"wrong code\"}");
        tap(bind, "yw_float_btn_account_bind_phone_send");
        Map<String, String> form = nextForm("/user/bindTel");
        assertEquals("u-77 13800000000 5521", form.get("user_name") + " " + form.get("tel") + " " + form.get("code"));
        waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused bind shows the server's msg and leaves the screen open.
        assertFalse(bind.isFinishing());

        answer("{\"ret\":1,\"msg\":\"bound\"}");
        tap(bind, "yw_float_btn_account_bind_phone_send");
        waitFor(bind::isFinishing);
        // A successful bind finishes the screen with result code 32.
        assertEquals(32, shadowOf(bind).getResultCode());
    }

    @Test
    public void webPageOpensTheUrl() {
        // actionFloatView starts WebActivityContainer with the url in its intent.
        WebActivityContainer.actionFloatView(game, "https://example.test/page");
        Activity web = Robolectric.buildActivity(WebActivityContainer.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // The cast shows that the WebView is the content frame's first child, and Robolectric's
        // shadow reports the url it loaded.
        WebView webView = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.test/page", shadowOf(webView).getLastLoadedUrl());
    }
}
