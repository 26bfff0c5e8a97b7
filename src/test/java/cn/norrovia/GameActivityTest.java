/*
 * Robolectric tests of the game's ad layer. Each test starts GameActivity with a JSON config that
 * names ad keys, then drives ads by dispatching show events on the ULEventDispatcher singleton. It
 * advances the main looper's clock and compares the ordered reports that listen records in heard.
 * Network state is set on the shadow ConnectivityManager before start, so the video ad's load
 * succeeds or stalls. RewardAdLoader's static lastListener and lastStatusListener let a test play
 * the ad side of a load or a show.
 */
package cn.norrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import cn.norrovia.base.adv.ULAdvITimeOut;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.adv.ULAdvTimeOut;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.module.sdk.ULAdvHuaweiVideo;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.huawei.openalliance.ad.inter.RewardAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "cn.norrovia.module.sdk") // its System.currentTimeMillis follows the looper's clock
public class GameActivityTest {
    /**
     * Holds reports in arrival order, formatted by listen. Tests compare the whole list, so both
     * the order and the exact text matter.
     */
    private final List<String> heard = new ArrayList<>();
    private ActivityController<GameActivity> game;

    /** Starts the game as the launcher would, with the config in its intent, and listens to the ad reports. */
    private GameActivity start(String config) {
        // Listeners are added before the activity is built, so anything reported while setup runs,
        // such as a load result, is already caught.
        listen(ULAdvManager.ADV_LIFECYCLE_EVENT);
        listen("eventShowHuaweiAdvCallBack");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra(GameActivity.EXTRA_CONFIG, config);
        // setup drives create, start, resume and visible, so the activity is resumed when this
        // returns.
        game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        return game.get();
    }

    private void listen(final String event) {
        ULEventDispatcher.getInstance().addEventListener(event, 0, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent evt) {
                // A body without a state field takes the event name as its state. Callback bodies
                // therefore land in the eventShow branch and become callback:msg. For example,
                // state fail with advKey ULAdvHuaweiVideo_slot1 and msg x becomes
                // fail:ULAdvHuaweiVideo_slot1:x. A missing msg leaves a trailing colon, as in
                // close:…:, and states ending in Sound are kept bare.
                JsonObject body = (JsonObject) evt.data;
                String state = body.getString("state", event);
                heard.add(state.startsWith("eventShow") ? "callback:" + body.getString("msg", "")
                        : state + (state.endsWith("Sound") ? "" : ":" + body.getString("advKey", "") + ":" + body.getString("msg", "")));
            }
        });
    }

    /**
     * Parses the JSON text into a JsonObject and dispatches it under the event name, so listeners
     * receive it as evt.data.
     */
    private static void show(String event, String data) {
        ULEventDispatcher.getInstance().dispatchEvent(event, Json.parse(data).asObject());
    }

    private static void idle(long millis) {
        // Runs main-looper tasks that fall due within the window and moves the clock forward by
        // it. idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network models being offline; online is a connected Wi-Fi network. This
        // must be set before start for the load that start triggers to see it.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static final String URL_CONFIG = "{\"a_sdk_adv_keys\":[\"ULAdvUltraliskUrl_abc\"]}";
    private static final String VIDEO_CONFIG = "{\"a_sdk_adv_keys\":[\"ULAdvHuaweiVideo_slot1\"]}";
    private static final String VIDEO_SHOW = "{\"param\":\"slot1\"}";
    /**
     * The ad key built from VIDEO_CONFIG. Video reports carry it as advKey, and the param slot1 in
     * VIDEO_SHOW matches its suffix.
     */
    private static final String VIDEO = "ULAdvHuaweiVideo_slot1";

    @Test
    public void urlAdOpensTheUrlAndReportsShowSuccessClose() {
        GameActivity activity = start(URL_CONFIG);

        show("eventShowUltraliskUrlAdv", "{\"param\":\"abc\",\"url\":\"https://example.com/a\"}");

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/a"), opened.getData());
        // Expected order is show, then success, then close, each carrying the ad key. close has no
        // message, hence the trailing colon.
        assertEquals(Arrays.asList("show:ULAdvUltraliskUrl_abc:打开链接", "success:ULAdvUltraliskUrl_abc:打开链接成功",
                "close:ULAdvUltraliskUrl_abc:"), heard);
    }

    @Test
    public void urlAdWithoutUrlFailsAndSkipsAndAnUnknownParamShowsTheToast() {
        GameActivity activity = start(URL_CONFIG);

        // An empty url gives fail and then skip for the configured key, and starts no activity.
        // The next show uses a param that no configured key has; it adds nothing to heard and is
        // checked through the toast instead.
        show("eventShowUltraliskUrlAdv", "{\"param\":\"abc\",\"url\":\"\"}");
        show("eventShowUltraliskUrlAdv", "{\"param\":\"zzz\",\"url\":\"https://example.com/a\"}");
        // Runs whatever is already queued on the main looper before the checks.
        idle(0);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList("fail:ULAdvUltraliskUrl_abc:url is empty", "skip:ULAdvUltraliskUrl_abc:url is empty"), heard);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("该参数无对应的广告对象"));
    }

    /** Starts the game with the video configured and lets the settle check of its first resume pass. */
    private void startVideo() {
        start(VIDEO_CONFIG);
        // A one-second idle lets the first load report requestSuccess. Clearing heard afterward
        // means each test compares only its own reports.
        idle(1000);
        assertEquals(Arrays.asList("requestSuccess:" + VIDEO + ":"), heard);
        heard.clear();
    }

    @Test
    public void huaweiVideoLoadsAtStartAndPlaysToTheReward() {
        startVideo();

        show("eventShowHuaweiVideoAdv", VIDEO_SHOW);
        // Idling the full VIDEO_DURATION_MS lets playback run to its end. The expected list shows
        // this as success after resumeSound.
        idle(RewardAdLoader.VIDEO_DURATION_MS);

        // Sound is paused before the show report and resumed before the result, and close comes
        // last.
        assertEquals(Arrays.asList("pauseSound", "show:" + VIDEO + ":展示广告成功", "resumeSound",
                "success:" + VIDEO + ":展示广告成功", "close:" + VIDEO + ":"), heard);
    }

    @Test
    public void huaweiVideoClosedWithoutRewardFailsAndAnAdErrorIsReported() {
        startVideo();
        show("eventShowHuaweiVideoAdv", VIDEO_SHOW);
        idle(0);

        // Closes through the status listener that RewardAdLoader kept, before any reward. This is
        // expected to report fail with ADV_VIDEO_PLAY_FAIL_MSG, followed by close.
        RewardAdLoader.lastStatusListener.onAdClosed();
        assertEquals(Arrays.asList("pauseSound", "show:" + VIDEO + ":展示广告成功", "resumeSound",
                "fail:" + VIDEO + ":" + ULAdvManager.ADV_VIDEO_PLAY_FAIL_MSG, "close:" + VIDEO + ":"), heard);

        heard.clear();
        show("eventShowHuaweiVideoAdv", VIDEO_SHOW);
        idle(0);
        // An ad error is expected to be reported after resumeSound (index 2) as a callback message
        // holding both numbers, code = {2,5} (index 3).
        RewardAdLoader.lastStatusListener.onAdError(2, 5);
        assertEquals("resumeSound", heard.get(2));
        assertEquals("callback:code = {2,5}", heard.get(3));
    }

    @Test
    public void huaweiVideoFailedLoadIsReportedSkipsShowsAndReloadsLater() {
        // Offline before start, so the first load never answers, and a show in the meantime is
        // skipped with adv is loading.
        setOnline(false);
        start(VIDEO_CONFIG);
        show("eventShowHuaweiVideoAdv", VIDEO_SHOW);
        assertEquals(Arrays.asList("callback:adv is loading", "skip:" + VIDEO + ":adv is loading"), heard);
        heard.clear();

        // Fails the pending load through the stored listener. It should report requestFailed with
        // code=3, and a later show should be answered and skipped with the same reason.
        RewardAdLoader.lastListener.onAdFailed(3);
        show("eventShowHuaweiVideoAdv", VIDEO_SHOW);
        assertEquals(Arrays.asList("requestFailed:" + VIDEO + ":code=3", "callback:code=3", "skip:" + VIDEO + ":code=3"), heard);
        heard.clear();

        setOnline(true);
        // Back online, waiting RELOAD_DELAY_MS is expected to bring one new load that succeeds,
        // and nothing else.
        idle(ULAdvObjectBase.RELOAD_DELAY_MS);
        assertEquals(Arrays.asList("requestSuccess:" + VIDEO + ":"), heard);
    }

    @Test
    public void huaweiVideoLoadWithoutAnswerReloadsAfterTheConfiguredTimeout() {
        setOnline(false);
        // The timeout is set to 2 here. The idles total 1000 + 900 = 1900 ms with nothing heard,
        // then 2000 ms with requestSuccess. So the retry fires at two seconds and sees the network
        // that came back online at one second.
        start("{\"a_sdk_adv_keys\":[\"ULAdvHuaweiVideo_slot1\"],\"i_sdk_adv_huawei_video_timeout\":2}");
        idle(1000);
        setOnline(true);
        idle(900);
        assertTrue(heard.isEmpty());

        idle(100);
        assertEquals(Arrays.asList("requestSuccess:" + VIDEO + ":"), heard);

        // the timed-out request answers late with four more ads, which the full queue can't all take
        RewardAdLoader late = new RewardAdLoader(game.get(), new String[]{"slot1"});
        late.setListener(RewardAdLoader.lastListener);
        late.loadAds(4, false);
        idle(0);
        assertEquals(Arrays.asList("requestSuccess:" + VIDEO + ":", "requestSuccess:" + VIDEO + ":"), heard);
    }

    /**
     * Shows the video, stays away for millis, then pauses and resumes the activity as a return to
     * the game would. It then idles a second for the check made on resume.
     */
    private void showAndReturnAfter(long millis) {
        startVideo();
        show("eventShowHuaweiVideoAdv", VIDEO_SHOW);
        idle(millis);
        game.pause().resume();
        idle(1000);
    }

    @Test
    public void aShowThatNeverClosedFailsWhenTheGameResumesWithin20Seconds() {
        // 15000 ms is under the 20-second line in the test name, so the show that never closed is
        // expected to end as fail with an added reason, followed by close.
        showAndReturnAfter(15000);
        assertEquals(Arrays.asList("pauseSound", "show:" + VIDEO + ":展示广告成功", "resumeSound",
                "fail:" + VIDEO + ":" + ULAdvManager.ADV_VIDEO_PLAY_FAIL_MSG + ":广告关闭却未成功回调", "close:" + VIDEO + ":"), heard);
    }

    @Test
    public void aShowThatNeverClosedSucceedsWhenTheGameResumesAfter20Seconds() {
        // 25000 ms is past that line, so the same show that never closed is expected to count as a
        // success.
        showAndReturnAfter(25000);
        assertEquals(Arrays.asList("pauseSound", "show:" + VIDEO + ":展示广告成功", "resumeSound",
                "success:" + VIDEO + ":展示广告成功", "close:" + VIDEO + ":"), heard);
    }

    @Test
    public void aVideoShownBeforeItsInitIsSkippedWithTheReason() {
        listen(ULAdvManager.ADV_LIFECYCLE_EVENT);
        listen("eventShowHuaweiAdvCallBack");
        // Builds the ad directly, without starting the game, and shows it. It is expected to
        // report the callback message and then skip with adv not init.
        new ULAdvHuaweiVideo("slot9").showAdv(Json.parse("{\"param\":\"slot9\"}").asObject());
        assertEquals(Arrays.asList("callback:广告对象还未创建，初始化还未完成,无法展示广告",
                "skip:ULAdvHuaweiVideo_slot9:adv not init"), heard);
    }

    @Test
    public void configBuildsTheNamedAdObjectsAndSkipsUnknownKeys() {
        // Five keys: two ULAdvHuaweiVideo, one ULAdvUltraliskUrl, one with an unknown class and
        // one with no underscore. Only the three known ones become objects, grouped under
        // ULAdvHuawei (2) and ULAdvUltralisk (1).
        start("{\"a_sdk_adv_keys\":[\"ULAdvHuaweiVideo_a\",\"ULAdvHuaweiVideo_b\",\"ULAdvUltraliskUrl_c\","
                + "\"NoSuchAdv_x\",\"nounderscore\"]}");
        assertNotNull(ULAdvManager.getAdvObjectByAdvKey("ULAdvHuaweiVideo_b"));
        assertNull(ULAdvManager.getAdvObjectByAdvKey("NoSuchAdv_x"));
        assertEquals(2, ULAdvManager.mainName_2_advObjectList.get("ULAdvHuawei").size());
        assertEquals(1, ULAdvManager.mainName_2_advObjectList.get("ULAdvUltralisk").size());
        assertEquals(3, ULAdvManager.getAdvObjects().size());
    }

    @Test
    public void timeOutTasksCallBackByKeyUnlessDestroyedAndNeverWithoutSeconds() {
        final int[] calls = {0};
        ULAdvITimeOut count = new ULAdvITimeOut() {
            @Override
            public void onAdTimeOut() {
                calls[0]++;
            }
        };
        // k_1 is destroyed before it fires, and k_3 has a zero-second timeout that is expected
        // never to call back. Only k_2 fires, at exactly 1000 ms: none at 999, one at 1000.
        ULAdvTimeOut timeOut = new ULAdvTimeOut(1, count);
        timeOut.createTimeOutTask("k_1");
        timeOut.createTimeOutTask("k_2");
        timeOut.destroyTimeOutTask("k_1");
        new ULAdvTimeOut(0, count).createTimeOutTask("k_3");
        idle(999);
        assertEquals(0, calls[0]);
        idle(1);
        assertEquals(1, calls[0]);
    }

    @Test
    public void eventsReachHigherPrioritiesFirstAndStopWhenPropagationIsStopped() {
        final List<String> order = new ArrayList<>();
        ULEventDispatcher bus = ULEventDispatcher.getInstance();
        // Listeners are registered at priorities 1, 5 and 0. Dispatch is expected to call 5 and
        // then 1, and listener 1 stops propagation, so 0 never runs.
        bus.addEventListener("eventOrderTest", 1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent evt) {
                order.add("1");
                evt.stopImmediatePropagation();
            }
        });
        bus.addEventListener("eventOrderTest", 5, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent evt) {
                order.add("5");
            }
        });
        bus.addEventListener("eventOrderTest", 0, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent evt) {
                order.add("0");
            }
        });
        bus.dispatchEvent("eventOrderTest", null);
        assertEquals(Arrays.asList("5", "1"), order);
    }
}
