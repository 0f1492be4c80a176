/*
 * Drives ActionFloatView through the Controller's show, close and back-to-game calls and through
 * the view's own static helpers, reading window placement back from Robolectric's shadow
 * WindowManager. Each test first clears the view's process-wide singleton, then shows the widget
 * and feeds it synthetic touches. The main looper is advanced so delayed snapping runs, and the
 * tests check window params, started intents, forms sent to the mock server and stored
 * preferences. Every expected coordinate is derived from the screen rectangle and widget size
 * captured in setup.
 */
package com.norteria.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brivovex.sdk.union.ui.actionfloat.ActionFloatView;
import com.brivovex.sdk.union.ui.actionfloat.ActionFloatView.ActionFloatSP;
import com.brivovex.sdk.union.ui.res.UIManager;
import com.norteria.core.Controller;
import com.norteria.platform.ywsdk.UnionSDK;
import com.norteria.sdkpubliclib.cps.RoleParameter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The float widget, shown and used as a game shows and a player uses it. */
public class FloatWidgetTest extends SdkTestCase {

    /**
     * UnionSDK's single instance, typed as Controller, so the widget is reached only through the
     * methods a game would call.
     */
    private final Controller sdk = UnionSDK.getInstance();
    private Activity game;
    /**
     * Both are filled in newProcess from the default display and the ActionFloatSize dimen, so no
     * assertion hard-codes a pixel value.
     */
    private final Rect screen = new Rect();
    private int size;

    /** The float view lives as long as the process; each test starts as a new process would. */
    @Before
    public void newProcess() throws Exception {
        // The singleton holder is a private nested enum, reached by its binary name with the $
        // separator; its first constant is the instance.
        Object single = Class.forName(ActionFloatView.class.getName() + "$SingleInstance").getEnumConstants()[0];
        // Nulling both floatView and sp makes the next show build a fresh view and preferences
        // object, so nothing an earlier test left behind carries over.
        for (String name : new String[]{"floatView", "sp"}) {
            Field field = single.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(single, null);
        }
        game = Robolectric.buildActivity(Activity.class).setup().get();
        game.getWindowManager().getDefaultDisplay().getRectSize(screen);
        // Read with the SDK's own helper so that the expected size matches whatever that dimen
        // resolves to here.
        size = (int) com.brivovex.sdk.union.util.Utils.View.dimension(game, "ActionFloatSize");
    }

    /**
     * Keeps only the ActionFloatViews among the views the shadow WindowManager has added and not
     * removed; an empty list means the widget is off screen.
     */
    private List<ActionFloatView> floats() {
        List<ActionFloatView> floats = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews()) {
            if (view instanceof ActionFloatView) floats.add((ActionFloatView) view);
        }
        return floats;
    }

    /**
     * The count check fails the test if a repeated show adds a second window instead of reusing
     * the one already there.
     */
    private ActionFloatView shown() {
        sdk.onShowFloatWidget(game);
        assertEquals(1, floats().size());
        return floats().get(0);
    }

    @Test
    public void showAndDismissThroughUnionSDK() {
        ActionFloatView floatView = shown();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatView.getLayoutParams();
        assertEquals(size, params.width);
        // The widget starts at half the screen width plus half its own size, with integer
        // division. On a 1080 px wide screen with a 150 px widget that is 540 + 75 = 615.
        assertEquals(screen.width() / 2 + size / 2, params.x);
        assertEquals(2, floatView.getChildCount());
        // Showing again hands back the same instance, and shown's count check proves there is
        // still one window.
        assertSame(floatView, shown());
        // Closing removes the window but keeps the instance, which the next show puts back.
        sdk.onCloseFloatWidget();
        assertTrue(floats().isEmpty());
        assertSame(floatView, shown());
        // Returning to the game entrance dismisses the widget just as onCloseFloatWidget does.
        sdk.onBackGameEntranceBefore();
        assertTrue(floats().isEmpty());
    }

    private void touch(View view, int action, float rawX, float rawY) {
        // obtain takes x and y, and on an event that has not been offset the raw coordinates equal
        // them, so the helper can pass screen positions. Calling onTouchEvent directly skips
        // dispatch and any touch listener.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, rawX, rawY, 0));
    }

    /** Presses at the screen centre offset by (dx, dy), moves by (mx, my) and lifts. */
    private ActionFloatView press(float dx, float dy, float mx, float my) {
        ActionFloatView floatView = shown();
        // The base point is the widget's starting x and the screen's vertical centre. After a drag
        // the window sits at the raw point minus this base, so x becomes dx + mx and y becomes dy
        // + my.
        float x = screen.width() / 2f + size / 2f + dx;
        float y = screen.height() / 2f + dy;
        touch(floatView, MotionEvent.ACTION_DOWN, x, y);
        touch(floatView, MotionEvent.ACTION_MOVE, x + mx, y + my);
        touch(floatView, MotionEvent.ACTION_UP, x + mx, y + my);
        return floatView;
    }

    @Test
    public void aTapOpensTheFloatPage() {
        ActionFloatView.sp(game).saveFloatUrl("https://example.test/float");
        // These tests place the tap-or-drag boundary between a move of size / 2 - 1, a tap here,
        // and size / 2 + 1, a drag in the tests below. A tap starts the page with the saved url as
        // its url extra.
        press(10, 10, size / 2f - 1, 0);
        assertEquals("https://example.test/float", shadowOf(game).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aDragMovesTheWindowIsNoClickAndSnapsToTheNearerSide() {
        ActionFloatView floatView = press(10, 10, size / 2f + 1, 0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatView.getLayoutParams();
        // For a 150 px widget this is 10 + 75 + 1 = 86, the press offset plus the move; y keeps
        // the press's 10.
        assertEquals((int) (10 + size / 2f + 1), params.x);
        assertEquals(10, params.y);
        assertNull(shadowOf(game).getNextStartedActivity());
        // Three seconds of looper time let the delayed snap finish. With x at 86 and y at 10, the
        // nearest edge is the right one, at x = screen width / 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(screen.width() / 2, ((WindowManager.LayoutParams) floatView.getLayoutParams()).x);
    }

    @Test
    public void aDismissWhileASnapIsPendingOrRunningLeavesTheViewAlone() {
        // This close comes right after the drag, while the snap is still pending.
        press(10, 10, size / 2f + 1, 0);
        sdk.onCloseFloatWidget();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        press(10, 10, size / 2f + 1, 0);
        // Idling 1600 ms before the second close puts it inside a running snap. In both cases the
        // remaining looper time must not bring the window back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        sdk.onCloseFloatWidget();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(floats().isEmpty());
    }

    @Test
    public void aFloatFirstShownInAFinishedActivityMovesInTheNextOneAndLetsTheFirstGo() throws Exception {
        // The widget is first shown in another activity, which is then closed and destroyed before
        // the game shows the widget again.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        sdk.onShowFloatWidget(first.get());
        sdk.onCloseFloatWidget();
        first.pause().stop().destroy();
        WeakReference<Activity> finished = new WeakReference<>(first.get());
        // Dropping the controller leaves the WeakReference as the test's only hold on that
        // activity.
        first = null;
        // press shows the widget in game, so the same view must now sit in game's window and still
        // follow a drag there.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) press(10, 10, size / 2f + 1, 0).getLayoutParams();
        assertEquals((int) (10 + size / 2f + 1), params.x);
        // Up to 20 rounds of gc plus a 50 ms sleep, about a second in all, give the collector its
        // chance. A cleared reference shows the widget kept nothing that holds the finished
        // activity.
        for (int i = 0; i < 20 && finished.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(finished.get());
    }

    @Test
    public void aDragNearTheBottomSnapsDownAndTheTopIsClamped() {
        // The move ends at x = 1 and y = screen height / 2 - 10, which is 10 px above the bottom
        // and far from either side. The bottom is therefore the nearest edge, and the snap takes y
        // to screen height / 2.
        ActionFloatView floatView = press(10, 10, -9, screen.height() / 2f - 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(screen.height() / 2, ((WindowManager.LayoutParams) floatView.getLayoutParams()).y);
        // This press asks for y = 1 - screen height / 2, above the top edge. The widget is held
        // one widget height below the top instead; with a 1920 px screen and a 150 px widget it
        // asks for -959 and gets -810.
        press(1, 1, 0, -screen.height() / 2f);
        assertEquals(size - screen.height() / 2, ((WindowManager.LayoutParams) floatView.getLayoutParams()).y);
    }

    @Test
    public void checkPopupShowsTheServersIconAndFlash() throws Exception {
        ActionFloatSP sp = ActionFloatView.sp(game);
        // The request and the flash page use the saved flash url and flash id, because the
        // server's answer names neither.
        sp.saveFlashUrl("https://example.test/flash");
        sp.addShowFlashId("f1");
        // ret 1 with activity and flash both 1 is the answer under which checkPopup shows the
        // widget and opens the flash page. The icon url points back at the mock server.
        JSONObject content = new JSONObject().put("float_background", server.url("/icon.png").toString())
                .put("activity", 1).put("flash", 1);
        answer(new JSONObject().put("ret", 1).put("content", content).toString());
        // Queued after the JSON reply, so the activity/show request gets the JSON and the later
        // icon fetch gets real PNG bytes from the project's drawables. Those bytes decode into a
        // BitmapDrawable.
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(
                Paths.get("src/main/res/drawable/yw_title_floatwindow_red_point.png")))));
        ActionFloatView.checkPopup(game, new RoleParameter("u-1", "r-1", "2024-05-01", "30"));
        Map<String, String> form = nextForm("/activity/show");
        // Every role field goes into the form as given, and show_flash_id carries the saved id.
        // The literal lists the keys alphabetically, so it relies on the map nextForm returns
        // keeping that order.
        assertEquals("{appkey=" + APP_KEY + ", level=30, role_id=r-1, server_created_at=2024-05-01, show_flash_id=f1,"
                + " user_id=u-1}", form.toString());
        // The widget appears only after the reply arrives on another thread, so the test waits
        // instead of checking at once.
        waitFor(() -> floats().size() == 1);
        assertEquals("https://example.test/flash", shadowOf(game).getNextStartedActivity().getStringExtra("url"));
        ImageView icon = floats().get(0).findViewById(UIManager.getID(game, "yw_action_float_icon"));
        // The icon is fetched from float_background's url, and that url also ends up saved as the
        // float icon url.
        assertEquals("/icon.png", server.takeRequest().getPath());
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        assertEquals(server.url("/icon.png").toString(), sp.getFloatIconUrl());
    }

    @Test
    public void aGifIconIsLoaded() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(Base64.getDecoder().decode(
                "R0lGODlhAQABAIAAAP8AAAAAACH5BAAAAAAALAAAAAABAAEAAAICRAEAOw=="))));
        // A saved icon url makes the next show fetch it. The drawable changing from the one set at
        // show time shows that the served bytes were loaded into the icon.
        ActionFloatView.sp(game).saveFloatIconUrl(server.url("/icon.gif").toString());
        ImageView icon = shown().findViewById(UIManager.getID(game, "yw_action_float_icon"));
        Drawable placeholder = icon.getDrawable();
        assertEquals("/icon.gif", server.takeRequest().getPath());
        waitFor(() -> icon.getDrawable() != placeholder);
    }

    @Test
    public void anotherRetChangesNothing() throws Exception {
        // Same content as the success case, but with ret 0.
        answer("{\"ret\":0,\"content\":{\"float_background\":\"x\",\"activity\":1,\"flash\":1}}");
        ActionFloatView.checkPopup(game, new RoleParameter("u-1", "r-1", null, "30"));
        // A null server created time is sent as an empty string rather than left out of the form.
        assertEquals("", nextForm("/activity/show").get("server_created_at"));
        // Sleeping lets the reply arrive and idling runs whatever it posted, so an empty list
        // means nothing was shown, not that nothing was shown yet.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(floats().isEmpty());
        // An unset icon url reads back as an empty string.
        assertEquals("", ActionFloatView.sp(game).getFloatIconUrl());
    }

    @Test
    public void preferencesKeepTheUrlsAndRoleInfoIsJson() throws Exception {
        ActionFloatSP sp = ActionFloatView.sp(game);
        sp.saveFloatUrl("a");
        sp.saveFlashUrl("b");
        sp.saveFloatIconUrl("c");
        // A second ActionFloatSP over the same context reads the three urls back, so they live in
        // stored preferences rather than in the object.
        ActionFloatSP again = new ActionFloatSP(game);
        assertEquals("abc", again.getFloatUrl() + again.getFlashUrl() + again.getFloatIconUrl());
        sp.setRoleParameter(new RoleParameter("u-1", "r-1", "2024-05-01", "30"));
        sp.addShowFlashId("f9");
        // getRoleInfo returns a JSON string with the role fields and a show_flash_id array, here
        // holding the one id added.
        JSONObject info = new JSONObject(sp.getRoleInfo());
        assertEquals("2024-05-01 30 r-1 [\"f9\"]", info.getString("server_created_at") + " " + info.getString("level")
                + " " + info.getString("role_id") + " " + info.getJSONArray("show_flash_id"));
    }
}
