/*
 * Tests the UnionSDK Controller against the mock server from SdkTestCase, with no market chosen.
 * Before each test, setup builds an Activity, inits the SDK with market 0, sets a logout callback
 * and empties answers. Callbacks made with record append "name:retCode" to answers, so the list's
 * order is the order the callbacks fired. Network calls are checked in two steps: nextForm checks
 * the path and posted fields, then waitFor runs the looper until the reply lands. Calls that open
 * screens are checked through the activity shadow's next started intent.
 */
package com.norteria.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivovex.sdk.union.account.UserManager;
import com.brivovex.sdk.union.plugin.CpsSDKPlugin;
import com.brivovex.sdk.union.ui.ActivityContainer;
import com.brivovex.sdk.union.ui.actionfloat.ActionFloatView;
import com.norteria.core.Controller;
import com.norteria.initsdk.sdk.ThirdPartySDKImpl;
import com.norteria.platform.ywsdk.BuildConfig;
import com.norteria.platform.ywsdk.UnionSDK;
import com.norteria.sdkpubliclib.api.COMMON_URL;
import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.isdk.ICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** UnionSDK's account, VIP, anti-indulgence, role report and routing calls, without a market. */
public class UnionSDKTest extends SdkTestCase {

    private final Controller sdk = UnionSDK.getInstance();
    private final List<String> answers = new ArrayList<>();
    private Activity game;

    /**
     * The callback's data argument is ignored; only the name and return code are kept.
     */
    private ICallback record(String name) {
        return (retCode, data) -> answers.add(name + ":" + retCode);
    }

    @Before
    public void initWithoutMarket() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing afterwards keeps any callback from this init out of each test's expected list.
        sdk.init(game, 0, true, record("init"));
        sdk.setLogoutCallback(() -> answers.add("logout"));
        answers.clear();
    }

    @Test
    public void logoutClearsTheUserAndCallsBackUnlessSwitching() {
        ICallback loginAccount = record("account");
        sdk.setLoginAccountCallback(loginAccount);
        assertSame(loginAccount, sdk.getLoginAccountCallback());
        assertSame(game, sdk.getInitContext());
        sdk.initUserInfo("u-5", "g-1", "t-1");
        sdk.onShowFloatWidget(game);
        // logout(true) must empty the user name without calling the logout callback, while the
        // plain logout() below must call it exactly once.
        sdk.logout(true);
        assertEquals("", UserManager.getInstance().getUserInfo().getUserName());
        assertTrue(answers.isEmpty());
        sdk.logout();
        assertEquals("[logout]", answers.toString());
    }

    @Test
    public void switchingAccountLogsOutAndLogsInAgainOnTheMarket() throws Exception {
        // This second init uses market 4 and is not cleared, so its "init:64" is the first of the
        // three answers awaited below. The queued {"ret":1} answers the request to
        // /oauth/thirdAuthorize/4, whose path carries that market number.
        sdk.init(game, 4, true, record("init"));
        sdk.setStartSwitchingAccountCallback(record("start"));
        sdk.setSwitchingAccountCallBack(record("switched"));
        sdk.initUserInfo("u-5", "g-1", "t-1");
        answer("{\"ret\":1}");
        sdk.switchingAccount(game);
        nextForm("/oauth/thirdAuthorize/4");
        waitFor(() -> answers.size() == 3);
        assertEquals("[init:64, start:0, switched:0]", answers.toString());
        assertTrue(UserManager.getInstance().getUserInfo().getUserName().startsWith("miui"));
    }

    @Test
    public void isVipAsksTheServer() throws Exception {
        sdk.initUserInfo("u-5", "g-1", "t-1");
        List<Boolean> vip = new ArrayList<>();
        // Form keys arrive sorted: appkey comes from the meta-data, type is the argument, and
        // user_id comes from initUserInfo. The replies map as follows: ret 1 gives true, and ret 0
        // gives false.
        answer("{\"ret\":1}");
        sdk.isVIP("2", vip::add);
        assertEquals("{appkey=" + APP_KEY + ", type=2, user_id=u-5}", nextForm("/api/v1/admin/check_vip").toString());
        waitFor(() -> vip.size() == 1);
        answer("{\"ret\":0}");
        sdk.isVIP("2", vip::add);
        waitFor(() -> vip.size() == 2);
        // With the server down the request fails to connect, and the test expects false in that
        // case too.
        server.shutdown();
        sdk.isVIP("2", vip::add);
        waitFor(() -> vip.size() == 3);
        assertEquals("[true, false, false]", vip.toString());
    }

    @Test
    public void vipWindowOpensTheUserCentre() {
        sdk.showVIPWindows(game);
        String url = shadowOf(game).getNextStartedActivity().getStringExtra("url");
        assertEquals(COMMON_URL.getUserCenter(), url);
        assertTrue(url.endsWith("personal?bind_status=" + COMMON_URL.bindStatus));
    }

    @Test
    public void antiIndulgenceHandsOnTheServersAnswer() throws Exception {
        answer("{\"ret\":3,\"msg\":\"rest now\"}");
        List<String> got = new ArrayList<>();
        // The server's ret and msg must reach the callback unchanged: here that is 3 and "rest
        // now".
        sdk.showTrigAntiIndulgence(game, 1, (retCode, data) -> got.add(retCode + " " + data.optString("msg")));
        assertEquals("1", nextForm("/antiIndulged/beats").get("type"));
        waitFor(() -> !got.isEmpty());
        assertEquals("[3 rest now]", got.toString());
    }

    /**
     * A null answer shuts the server down to force a network failure, and the form check is
     * skipped in that case. ENTER_GAME gets the same reply queued twice, so a second request can
     * be answered as well. before is taken so that waitFor waits for this call's own callback.
     */
    private void report(int serial, String path, String answer) throws Exception {
        Bundle role = new Bundle();
        role.putString(Constants.RoleData.Roleid, "r-" + serial);
        if (answer == null) server.shutdown(); else answer(answer);
        if (serial == Constants.LogType.ENTER_GAME) answer(answer);
        int before = answers.size();
        sdk.invokeAction(game, serial, role, record(path));
        if (answer != null) assertEquals("r-" + serial, nextForm(path).get(Constants.RoleData.Roleid));
        waitFor(() -> answers.size() > before);
    }

    @Test
    public void roleReportsPostToTheirLogAndAnswerRoleDataCodes() throws Exception {
        // The expected codes trace as follows: ret 1 gives 0, ret 0 gives 1, and the unparseable
        // "oops" gives 1. The last call, with the server down, gives 17 under the name "network".
        // The three role updates all post to /user/roleUpdate.
        report(Constants.LogType.SERVER_PAGE, "/Appdata/serverPage", "{\"ret\":1}");
        report(Constants.LogType.ROLE_CREATE_PAGE, "/Appdata/roleCreate", "{\"ret\":0}");
        report(Constants.LogType.ROLE_CREATE_SUCCESS, "/Appdata/roleCreateSuccess", "{\"ret\":1}");
        report(Constants.LogType.LEVEL_UPGRADE, "/user/roleUpdate", "{\"ret\":1}");
        report(Constants.LogType.BATTLE_POWER, "/user/roleUpdate", "{\"ret\":1}");
        report(Constants.LogType.TOTAL_RECHARGE, "/user/roleUpdate", "oops");
        report(Constants.LogType.ENTER_GAME, "/Appdata/enterGame", "{\"ret\":1}");
        report(Constants.LogType.SERVER_PAGE, "network", null);
        assertEquals("[/Appdata/serverPage:0, /Appdata/roleCreate:1, /Appdata/roleCreateSuccess:0, /user/roleUpdate:0,"
                + " /user/roleUpdate:0, /user/roleUpdate:1, /Appdata/enterGame:0, network:17]", answers.toString());
    }

    @Test
    public void payAndUiActionsGoToTheContainerWithoutAMarket() {
        // With no market, payment opens ActivityContainer with TYPE 37 and carries the order map
        // in the ACTION_PARAMS bundle. Action 35 with a null bundle opens the same container with
        // TYPE 35.
        HashMap<String, Object> order = new HashMap<>();
        order.put("order_sn", "o-1");
        sdk.onPay(game, order, record("pay"));
        Intent pay = shadowOf(game).getNextStartedActivity();
        assertEquals(ActivityContainer.class.getName(), pay.getComponent().getClassName());
        assertEquals(37, pay.getIntExtra("TYPE", 0));
        assertEquals("o-1", pay.getBundleExtra("ACTION_PARAMS").getString("order_sn"));
        sdk.invokeAction(game, 35, null, record("quit"));
        assertEquals(35, shadowOf(game).getNextStartedActivity().getIntExtra("TYPE", 0));
    }

    @Test
    public void cpsDefaultsToTheNoOpPlugin() {
        assertEquals("DefaultCPSSDK", CpsSDKPlugin.getCpsSDK().getClass().getSimpleName());
        CpsSDKPlugin.getCpsSdkNoEmpty(cps -> answers.add("cps"));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void urlsComeFromTheBuildConfigAndTheChannel() {
        // The URLs are BuildConfig hosts plus fixed paths. The test requires an unrecognised
        // status 99 to read back as StatueType.YW.
        assertEquals(BuildConfig.tokenHost + "oauth/thirdAuthorize/4", COMMON_URL.MIUI_CHECK);
        assertEquals(BuildConfig.LOG_HOST + "Appdata/enterGame", COMMON_URL.ENTER_GAME_LOG);
        ThirdPartySDKImpl.setSDKStatus(99);
        assertSame(ThirdPartySDKImpl.StatueType.YW, ThirdPartySDKImpl.getStatus());
        assertEquals(BuildConfig.hostName + "h5sdk/apiYellowLogin", COMMON_URL.URL_LOGIN);
        assertNull(sdk.getTTSDK());
    }
}
