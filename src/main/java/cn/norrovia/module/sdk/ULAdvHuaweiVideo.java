/*
 * Loads and shows Huawei rewarded video ads for one slot, whose id is the constructor argument.
 * initAdv runs once, after the game activity exists and the main class has reported a successful
 * init. It builds a queue of up to four ready ads, a loader whose listener fills that queue, and a
 * timeout whose expiry starts another preload. loadAdv sends a request only when the queue is
 * empty, and each request's timeout task is keyed by an incrementing serial. showAdv takes one
 * queued ad, whose status listener drives sound, the opened flag and the success, fail and close
 * reports; onResume covers a close callback that never arrives.
 */
package cn.norrovia.module.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.ULAdvITimeOut;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.adv.ULAdvRecord;
import cn.norrovia.base.adv.ULAdvTimeOut;
import cn.norrovia.base.myinterface.ULILifeCycle;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class ULAdvHuaweiVideo extends ULAdvObjectBase implements ULAdvITimeOut, ULILifeCycle {
    private static final String TAG = ULAdvHuaweiVideo.class.getSimpleName();
    private RewardAdLoader adLoader;
    /**
     * Holds loaded ads not yet shown; onAdsLoaded fills it and showAdv drains it one ad per call.
     */
    private Queue<IRewardAd> rewardAdQueue;
    /**
     * Set by the first click of a show so only one click is reported per show; onAdShown resets
     * it.
     */
    private boolean clicked = false;
    /**
     * Becomes true on reward or completion, and onAdClosed reads it to report the show as a
     * success or a fail.
     */
    private boolean completed = false;
    /**
     * Start time of the last show, read by the onResume fallback to judge whether the video ran
     * long enough.
     */
    private long lastShowTime = 0L;
    private ULAdvTimeOut timeOut;
    /**
     * Incremented per request so each timeout task gets its own key; the third request, for
     * example, uses the advKey followed by "_3".
     */
    private int loadRequestSerialNum;

    public ULAdvHuaweiVideo(String advParam) {
        // The ad type is video, and the third argument joins the class name, an underscore and
        // advParam, so a slot id p gives "ULAdvHuaweiVideo_p".
        super(advParam, ULAdvManager.typeExp.video.name(),
                String.format("%s%s%s", ULAdvHuaweiVideo.class.getSimpleName(), "_", advParam));
        setStatisticsAdvertiser("ULHuaweiAdv");
    }

    @Override
    protected void initAdv() {
        Activity act = NorroViaManager.getGameActivity();
        if (act == null) return;
        // initState stays false until receiveInitState(true), so earlier calls return here and
        // that later call runs the setup.
        if (!this.initState) return;
        // Prevents a second setup, since both receiveInitState and receiveSetVersion call this
        // method.
        if (isInit) return;
        isInit = true;
        // A capacity of four matches the count that loadAdv asks for.
        rewardAdQueue = new ArrayBlockingQueue<IRewardAd>(4);
        ULAdvRecord.getInstance().upDateAdvRecord(
                ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", getArg()));
        adLoader = new RewardAdLoader(act, new String[]{getArg()});
        adLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> ads) {
                // 成功回调
                ULLog.i(TAG, "onAdsLoaded:");
                if (ads != null && !ads.isEmpty()) {
                    // Ads come keyed by slot id, and only the list for this object's slot is used.
                    List<IRewardAd> rewardList = ads.get(getArg());
                    if(rewardList != null && !rewardList.isEmpty()) {
                        ULLog.i(TAG, "rewardListSize:" + rewardList.size());
                        for (int i = 0; i < rewardList.size(); i++) {
                            IRewardAd ad = rewardList.get(i);
                            // Ads that are invalid, expired or already shown are skipped, so the
                            // queue holds only showable ads.
                            if (!ad.isValid() || ad.isExpired() || ad.hasShown()) continue;
                            // A late answer to a timed-out request can bring more than the queue
                            // holds; the ads past its capacity are dropped.
                            rewardAdQueue.offer(ad);
                        }
                        ULAdvRecord.getInstance().upDateAdvRecord(
                                ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", "onAdsLoaded", getArg()));
                        // State 1 marks the object ready; showAdv skips only on states 2 and 3.
                        setPreLoadState(1);
                        ULAdvManager.onAdvObjectLifeCycleRequestSuccess(getAdvKey());
                        // Cancelling the task keyed by the current serial keeps the timeout from
                        // starting another preload for this request.
                        timeOut.destroyTimeOutTask(getAdvKey() + "_" + loadRequestSerialNum);
                    } else {
                        onNoAd();
                    }
                } else {
                    onNoAd();
                }
            }

            // An answer without ads for this slot fails the load as onAdFailed does.
            private void onNoAd() {
                // The message is kept so that a later showAdv in state 3 passes it on as the skip
                // reason.
                onLoadFailMsg = "no ad";
                setPreLoadState(3);
                ULAdvManager.addAdvFailCount(getAdvKey());
                ULAdvManager.onAdvObjectLifeCycleRequestFailed(getAdvKey(), "no ad");
                reLoadAdv();
                timeOut.destroyTimeOutTask(getAdvKey() + "_" + loadRequestSerialNum);
            }

            @Override
            public void onAdFailed(int errorCode) {
                String errorMsg = "code=" + errorCode;
                ULLog.e(TAG, "onAdFailed:" + errorMsg);
                onLoadFailMsg = errorMsg;
                setPreLoadState(3);
                ULAdvManager.addAdvFailCount(getAdvKey());
                ULAdvManager.onAdvObjectLifeCycleRequestFailed(getAdvKey(), errorMsg);
                reLoadAdv();
                timeOut.destroyTimeOutTask(getAdvKey() + "_" + loadRequestSerialNum);
            }
        });
        // The timeout length comes from the merged JSON config, with 0 passed as the default.
        int timeOutValue = ULTool.getMergeJsonConfigInt("i_sdk_adv_huawei_video_timeout", 0);
        timeOut = new ULAdvTimeOut(timeOutValue, this);
        preLoadAdv();
    }

    @Override
    protected void loadAdv() {
        // Queued ads already satisfy the load, so no request is sent and the state goes straight
        // to ready.
        if (rewardAdQueue.size() > 0) {
            setPreLoadState(1);
            return;
        }
        // The config flag b_sdk_adv_huawei_test, false by default, is passed to the loader along
        // with a count of four.
        boolean isTest = ULTool.getMergeJsonConfigBoolean("b_sdk_adv_huawei_test", false);
        adLoader.loadAds(4, isTest);
        // The serial is raised after the request and before the timer, so the new task and this
        // request's listener callbacks use the same key.
        ++loadRequestSerialNum;
        timeOut.createTimeOutTask(getAdvKey() + "_" + loadRequestSerialNum);
    }

    @Override
    protected void receiveSetVersion() {
        // Setup is also attempted here; the guards in initAdv make the call a no-op if setup is
        // done or not yet allowed.
        initAdv();
    }

    @Override
    public String getMainClassName() {
        // Names ULAdvHuawei as the main class that this video object belongs to.
        return ULAdvHuawei.class.getSimpleName();
    }

    @Override
    public void showAdv(JsonObject data) {
        // Three early exits report a skip through dispatchFailMsgToMc and advSkip: not
        // initialized, state 2 (loading) and state 3 (failed, with the stored failure message).
        if (!isInit) { // 广告还未创建和初始化
            ULLog.e(TAG, "广告对象还未创建，初始化还未完成,无法展示广告");
            dispatchFailMsgToMc("eventShowHuaweiAdvCallBack", "广告对象还未创建，初始化还未完成,无法展示广告");
            advSkip(data, "adv not init");
            return;
        } else {
            if (preLoadState == 2) {
                ULLog.e(TAG, "广告未加载就绪,直接跳过当前广告展示");
                dispatchFailMsgToMc("eventShowHuaweiAdvCallBack", "adv is loading");
                advSkip(data, "adv is loading");
                return;
            } else if (preLoadState == 3) {
                ULLog.e(TAG, "广告未加载就绪,直接跳过当前广告展示");
                dispatchFailMsgToMc("eventShowHuaweiAdvCallBack", onLoadFailMsg);
                advSkip(data, onLoadFailMsg);
                return;
            }
        }
        ULAdvRecord.getInstance().upDateAdvRecord(
                ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", getArg()));
        setShowData(data);
        // The opened flag is set before the queue is read, so each failure path below has to clear
        // it again.
        setOpened(true);

        Activity act = NorroViaManager.getGameActivity();
        HiAd.getInnerInstance(act).enableUserInfo(true);
        // 激励视频
        final IRewardAd ad = rewardAdQueue.poll();
        if (ad == null) {
            ULLog.e(TAG, "广告未加载就绪,直接跳过当前广告展示");
            setOpened(false);
            dispatchFailMsgToMc("eventShowHuaweiAdvCallBack", "广告未加载就绪,直接跳过当前广告展示");
            advSkip(data, "adv not ready");
            preLoadAdv();
            return;
        }
        // An ad can expire or become invalid between loading and showing, so it is checked again
        // here.
        if (ad.isExpired() || !ad.isValid() || ad.hasShown()) {
            String error = String.format("广告无效,直接跳过当前广告展示,isExpired=%s,isValid=%s,hasShown=%s", ad.isExpired(), ad.isValid(), ad.hasShown());
            ULLog.e(TAG, error);
            setOpened(false);
            dispatchFailMsgToMc("eventShowHuaweiAdvCallBack", error);
            advSkip(data, error);
            // If other ads remain, the object stays ready for the next call; otherwise a preload
            // is started.
            if (!rewardAdQueue.isEmpty()) {
                setPreLoadState(1);
            } else {
                preLoadAdv();
            }
            return;
        }
        // Recorded before the show so the onResume fallback can measure how long the ad was up.
        lastShowTime = System.currentTimeMillis();
        ad.show(act, new IRewardAdStatusListener() {
            @Override
            public void onRewarded() {
                ULLog.i(TAG, "onRewarded");
                completed = true;
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onRewarded", getArg()));
            }

            @Override
            public void onAdShown() {
                ULLog.i(TAG, "onAdShown");
                // The flags are reset for each show so that a previous show's results do not carry
                // over.
                completed = false;
                clicked = false;
                setOpened(true);
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdShown", getArg()));
                // Game sound is paused while the ad plays and resumed in onAdClosed, in onAdError
                // or by the onResume fallback.
                ULAdvManager.pauseSound();
                ULAdvManager.onAdvObjectLifeCycleShow(getAdvKey(), "展示广告成功", getShowData());
                statisticVideoPlayStart();
            }

            @Override
            public void onAdClicked() {
                ULLog.i(TAG, "onAdClicked");
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdClicked", getArg()));
                if (!clicked) {
                    clicked = true;
                    ULAdvManager.onAdvObjectLifeCycleClick(getAdvKey(), "点击广告", null, getShowData());
                }
            }

            @Override
            public void onAdCompleted()
            {
                ULLog.i(TAG, "onAdCompleted");
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdCompleted", getArg()));
                completed = true;
            }

            @Override
            public void onAdClosed() {
                ULLog.i(TAG, "onAdClosed");
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdClosed", getArg()));
                // Reports come in a fixed order: sound resumed, opened cleared, preload started,
                // then success or fail, and a close event last in both cases.
                ULAdvManager.resumeSound();
                setOpened(false);
                preLoadAdv();
                if (!completed) {
                    ULAdvManager.onAdvObjectLifeCycleFail(
                            getAdvKey(), ULAdvManager.ADV_VIDEO_PLAY_FAIL_MSG, getShowData());
                } else {
                    ULAdvManager.onAdvObjectLifeCycleSuccess(getAdvKey(), "展示广告成功", null, getShowData());
                    statisticVideoPlayComplete();
                }
                ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(), getShowData());
            }

            @Override
            public void onAdError(int errorCode, int errorReason) {
                String errorMsg = "code = {" + errorCode + "," + errorReason + "}";
                ULLog.e(TAG, "onAdError:" + errorMsg);
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdError", getArg(), errorMsg));
                ULAdvManager.resumeSound();
                setOpened(false);
                // A show error also marks the object as failed, so showAdv skips with this message
                // while the state stays 3.
                onLoadFailMsg = errorMsg;
                dispatchFailMsgToMc("eventShowHuaweiAdvCallBack", errorMsg);
                setPreLoadState(3);
                preLoadAdv();
            }
        });
    }

    /**
     * Does nothing; a show ends only through the ad's own callbacks or the onResume fallback.
     */
    @Override
    public void closeAdv(JsonValue data) {
    }

    @Override
    public void receiveInitState(boolean isInit) {
        this.initState = isInit;
        if (isInit) {
            initAdv();
        }
    }

    @Override
    public void onAdTimeOut() {
        // A request that gets no answer in time leads to a new preload.
        preLoadAdv();
    }

    /**
     * Apart from onResume, the lifecycle hooks in this class do nothing.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        ULLog.i(TAG, "onResume");
        // The check runs one second after resuming, so a close callback that arrives within that
        // second clears the opened flag and the fallback does nothing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isOpened()) {
                    ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance()
                            .getRecordFormat(ULAdvHuaweiVideo.TAG, "showAdv", "onResume",
                                    "广告关闭却未成功回调", getArg()));
                    ULAdvManager.resumeSound();
                    setOpened(false);
                    preLoadAdv();
                    // An ad open for under 20 s counts as a failed play, otherwise as complete:
                    // shown at 10 000 ms and checked at 25 000 ms gives 15 000, a fail; checked at
                    // 35 000 ms gives 25 000, a success.
                    long interval = System.currentTimeMillis() - lastShowTime;
                    if (interval < 20 * 1000) {
                        ULAdvManager.onAdvObjectLifeCycleFail(
                                getAdvKey(), ULAdvManager.ADV_VIDEO_PLAY_FAIL_MSG, "广告关闭却未成功回调", getShowData());
                    } else {
                        ULAdvManager.onAdvObjectLifeCycleSuccess(getAdvKey(), "展示广告成功", null, getShowData());
                        statisticVideoPlayComplete();
                    }
                    ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(), getShowData());
                }
            }
        }, 1000);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onInitModule() {
    }

    @Override
    public void onDisposeModule() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * These JSON hooks return null, so this object answers no channel-info or RPC calls.
     */
    @Override
    public JsonObject onResultChannelInfo(JsonObject jsonObj) {
        return null;
    }

    @Override
    public String onJsonRpcCall(String msg) {
        return null;
    }

    @Override
    public String onJsonAPI(String jsonRpc) {
        return null;
    }

    @Override
    protected void receiveMainActivityCreate() {
    }
}
