/*
 * Each test starts from an activity on which sdk.init has already run with 4, then drives the
 * Controller. Results are read from three places: MiCommplatform's recorded state, the forms sent
 * to the mock server, and the code-and-message strings the shared callback collects. The pay code
 * is set statically on MiCommplatform, so it is reset to unpaid after every test.
 */
package com.norteria.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.brivovex.sdk.union.account.UserManager;
import com.norteria.core.Controller;
import com.norteria.initsdk.sdk.ThirdPartySDKImpl;
import com.norteria.initsdk.sdk.ThirdPartySDKImpl.StatueType;
import com.norteria.platform.ywsdk.UnionSDK;
import com.norteria.sdkpubliclib.api.COMMON_URL;
import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.isdk.ICallback;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The Mi market's jobs, run from UnionSDK with yellowType 4. */
public class MiMarketTest extends SdkTestCase {

    private final Controller sdk = UnionSDK.getInstance();
    private final List<String> answers = new ArrayList<>();
    /**
     * optString yields an empty message when data has no msg, as the enter-game answer "0 " shows.
     */
    private final ICallback callback = (retCode, data) -> answers.add(retCode + " " + data.optString("msg"));
    private Activity game;

    @Before
    public void initOnMiMarket() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(game, 4, true, callback);
        // init answers through the callback too, so the list is emptied to hold only what each
        // test itself triggers.
        answers.clear();
    }

    @After
    public void unpaid() {
        MiCommplatform.setPayCode(MiCommplatform.PAY_UNPAID);
    }

    @Test
    public void initHandsTheMetaDataToMiAndSelectsTheMiLogin() {
        List<Integer> codes = new ArrayList<>();
        // Its own callback shows that this init answers exactly once, with 64.
        sdk.init(game, 4, false, (retCode, data) -> codes.add(retCode));
        assertEquals("[64]", codes.toString());
        assertEquals("123", MiCommplatform.getInstance().getAppInfo().getAppId());
        assertEquals("456", MiCommplatform.getInstance().getAppInfo().getAppKey());
        assertSame(StatueType.XiaoMi, ThirdPartySDKImpl.getStatus());
        assertTrue(COMMON_URL.URL_LOGIN.endsWith("h5sdk/apiYellowLogin?huaweiframe=miui"));
    }

    @Test
    public void loginIsCheckedByTheServerAndStoresTheUser() throws Exception {
        answer("{\"ret\":1}");
        // Action 33 under this status goes to the Mi login. The Mi account's uid and session are
        // then checked at the thirdAuthorize/4 endpoint along with the app key.
        sdk.invokeAction(game, 33, null, callback);
        String uid = MiCommplatform.getInstance().getAccount().getUid();
        Map<String, String> form = nextForm("/oauth/thirdAuthorize/4");
        assertEquals(APP_KEY, form.get("appkey"));
        assertEquals(uid, form.get("uid"));
        assertEquals(MiCommplatform.getInstance().getAccount().getSessionId(), form.get("session"));
        waitFor(() -> !answers.isEmpty());
        // On ret 1 the callback gets code 0 with miui plus the uid as its message, and that string
        // becomes the stored user name; uid 42 would give miui42.
        assertEquals("[0 miui" + uid + "]", answers.toString());
        assertEquals("miui" + uid, UserManager.getInstance().getUserInfo().getUserName());
        // The activity that started the login is kept as the login context.
        assertSame(game, sdk.getLoginContext());
    }

    @Test
    public void aRefusedOrUnreadableLoginCheckOnlyShowsAToast() throws Exception {
        answer("{\"ret\":0,\"msg\":\"session expired\"}");
        sdk.invokeAction(game, 33, null, callback);
        // A ret other than 1 shows the server's msg as a toast.
        waitFor(() -> "session expired".equals(ShadowToast.getTextOfLatestToast()));
        answer("<html>");
        sdk.invokeAction(game, 33, null, callback);
        // A body that is not JSON shows a fixed prefix followed by the raw body.
        waitFor(() -> "发生错误,错误详情:<html>".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure reaches the callback.
        assertTrue(answers.isEmpty());
    }

    /**
     * total_fee is typed Object so a test can pass a non-number as well as an int.
     */
    private HashMap<String, Object> order(Object totalFee) {
        HashMap<String, Object> order = new HashMap<>();
        order.put("order_sn", "order-7");
        order.put("total_fee", totalFee);
        order.put("username", "hero");
        order.put("uid", "role-9");
        order.put("server_id", "s3");
        return order;
    }

    @Test
    public void payBuildsTheMiOrderAndIsUnpaidByDefault() {
        sdk.onPay(game, order(1999), callback);
        shadowOf(Looper.getMainLooper()).idle();
        MiBuyInfo buy = MiCommplatform.getInstance().getBuyInfo();
        assertEquals("order-7", buy.getCpOrderId());
        // The app key travels in cpUserInfo. Role name, role id and server name come from the
        // order's username, uid and server_id.
        assertEquals(APP_KEY, buy.getCpUserInfo());
        // 1999 becomes amount 19: the last two digits are dropped, not rounded, since rounding
        // 19.99 would give 20.
        assertEquals(19, buy.getAmount());
        assertEquals("hero", buy.getExtraInfo().getString("roleName"));
        assertEquals("role-9", buy.getExtraInfo().getString("roleId"));
        assertEquals("s3", buy.getExtraInfo().getString("serverName"));
        // The default unpaid code answers 33 with the failure text.
        assertEquals("[33 购买失败]", answers.toString());
    }

    @Test
    public void payCodesMapToTheSdkCodesAndMalformedDataAnswersNothing() {
        // Five payments, four codes plus one order whose fee is not a number, yield just three
        // answers, 32, 34 and 35, in call order.
        for (int code : new int[]{0, -18004, -18006, 42}) {
            MiCommplatform.setPayCode(code);
            sdk.onPay(game, order(600), callback);
            // Idling after each payment lets it answer before the next code is set.
            shadowOf(Looper.getMainLooper()).idle();
        }
        sdk.onPay(game, order("six"), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[32 支付成功, 34 取消支付, 35 支付中]", answers.toString());
    }

    @Test
    public void exitIsLeftToMiWhichEndsTheProcess() {
        // Clearing first means the check sees only a kill caused by this exit.
        ShadowProcess.clearKilledProcesses();
        sdk.invokeAction(game, 35, null, callback);
        // No SDK quit screen is started; MiCommplatform handles the exit and the process is
        // killed.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void roleDataReachesMiAndTheEnterGameLog() throws Exception {
        Bundle role = new Bundle();
        role.putString(Constants.RoleData.Level, "12");
        role.putString(Constants.RoleData.Roleid, "r-1");
        role.putString(Constants.RoleData.Rolename, "hero");
        role.putString(Constants.RoleData.Serverid, "s1");
        role.putString(Constants.RoleData.Servername, "Server One");
        answer("{\"ret\":1}");
        // Two ret 1 replies are queued so that each request this action sends gets an answer.
        answer("{\"ret\":1}");
        sdk.invokeAction(game, Constants.LogType.ENTER_GAME, role, callback);
        RoleData data = MiCommplatform.getInstance().getRoleData();
        // The Bundle's level, role id, role name, server id and server name reach MiCommplatform's
        // role data unchanged.
        assertEquals("12 r-1 hero s1 Server One", data.getLevel() + " " + data.getRoleId() + " "
                + data.getRoleName() + " " + data.getServerId() + " " + data.getServerName());
        assertEquals("hero", nextForm("/Appdata/enterGame").get(Constants.RoleData.Rolename));
        waitFor(() -> !answers.isEmpty());
        // "0 " is code 0 with an empty message.
        assertEquals("0 ", answers.get(0));
    }

    @Test
    public void lifecycleReachesMi() {
        // onCreate gives MiCommplatform the game as its main activity, and onDestroy clears it
        // again.
        sdk.onCreate(game);
        assertSame(game, MiCommplatform.getInstance().getMainActivity());
        sdk.onDestroy(game);
        assertNull(MiCommplatform.getInstance().getMainActivity());
    }

    @Test
    public void channelSelection() {
        // select(1) picks the YW status.
        assertSame(StatueType.YW, StatueType.select(1));
        // With status 2, isYYB follows the use-third flag: true while it is set and false once it
        // is cleared.
        ThirdPartySDKImpl.setSDKStatus(2);
        ThirdPartySDKImpl.setIsUseThird(true);
        assertTrue(ThirdPartySDKImpl.isYYB());
        ThirdPartySDKImpl.setIsUseThird(false);
        assertFalse(ThirdPartySDKImpl.isYYB());
    }
}
