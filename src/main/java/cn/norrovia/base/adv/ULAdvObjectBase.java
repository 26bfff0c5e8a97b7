/*
 * Base of every ad object: it keeps the object's arg, type and advKey, its preload state and the
 * data of the current show. Subclasses decide when to initialise and how to load. preLoadAdv marks
 * an object as loading and calls loadAdv; reLoadAdv runs preLoadAdv again after a fixed delay.
 * Events and statistics are reported through ULAdvManager, ULEventDispatcher and ULAdvRecord.
 */
package cn.norrovia.base.adv;

import android.os.Handler;
import android.os.Looper;

import cn.norrovia.base.myinterface.ULIModule;
import cn.norrovia.events.ULEventDispatcher;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/**
 * One ad placement of an ad network, registered under its advKey ("<class>_<param>").
 * preLoadState: 0 new, 1 ready, 2 loading, 3 failed.
 */
public abstract class ULAdvObjectBase implements ULIModule {
    /**
     * Three seconds between a reLoadAdv call and its preload.
     */
    public static final long RELOAD_DELAY_MS = 3000;
    /**
     * Whether the main class reported its network as initialised; subclasses set it in
     * receiveInitState.
     */
    protected boolean initState = false;
    /**
     * Guards the one-time initAdv in subclasses, so a second init call does not preload again.
     */
    protected boolean isInit = false;
    protected int preLoadState = 0;
    protected String onLoadFailMsg = "";
    private final String arg;
    private final String type;
    private final String advKey;
    private JsonObject showData;
    private boolean opened = false;
    /**
     * Empty until a subclass sets it; it becomes the first field of every statistics record.
     */
    private String statisticsAdvertiser = "";

    /**
     * arg is the param part of the advKey, and type is a typeExp name such as "url".
     */
    public ULAdvObjectBase(String arg, String type, String advKey) {
        this.arg = arg;
        this.type = type;
        this.advKey = advKey;
    }

    public String getArg() {
        return arg;
    }

    public String getAdvKey() {
        return advKey;
    }

    public void setPreLoadState(int state) {
        preLoadState = state;
    }

    public void preLoadAdv() {
        // Marks loading before loadAdv. A loadAdv that finishes at once, as ULAdvUltraliskUrl's
        // does by setting 1, must not be overwritten afterwards.
        setPreLoadState(2);
        loadAdv();
    }

    public void reLoadAdv() {
        // Posts to the main looper on every call with no handle kept, so repeated calls queue
        // repeated preloads and none can be cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                preLoadAdv();
            }
        }, RELOAD_DELAY_MS);
    }

    public void setShowData(JsonObject data) {
        showData = data;
    }

    public JsonObject getShowData() {
        return showData;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }

    public void receiveMainClassInitState(boolean isInit) {
        // The main class's report goes straight to the subclass's receiveInitState.
        receiveInitState(isInit);
    }

    /**
     * The event name is the caller's choice; the body carries the object's type, not a lifecycle
     * state.
     */
    public void dispatchFailMsgToMc(String event, String msg) {
        JsonObject body = new JsonObject();
        body.add("advKey", advKey);
        body.add("type", type);
        body.add("msg", msg);
        ULEventDispatcher.getInstance().dispatchEvent(event, body);
    }

    public void advSkip(JsonObject data, String msg) {
        // Sent through the manager's lifecycle dispatch with state "skip".
        ULAdvManager.dispatchLifeCycle(advKey, "skip", msg, data);
    }

    public void setStatisticsAdvertiser(String advertiser) {
        statisticsAdvertiser = advertiser;
    }

    public void statisticVideoPlayStart() {
        // Builds a record such as "adv|videoPlayStart|ULAdvUltraliskUrl_x" for advertiser "adv"
        // and logs it.
        ULAdvRecord.getInstance().upDateAdvRecord(
                ULAdvRecord.getInstance().getRecordFormat(statisticsAdvertiser, "videoPlayStart", advKey));
    }

    public void statisticVideoPlayComplete() {
        ULAdvRecord.getInstance().upDateAdvRecord(
                ULAdvRecord.getInstance().getRecordFormat(statisticsAdvertiser, "videoPlayComplete", advKey));
    }

    protected abstract void initAdv();

    protected abstract void loadAdv();

    protected abstract void receiveSetVersion();

    protected abstract void receiveMainActivityCreate();

    public abstract String getMainClassName();

    public abstract void showAdv(JsonObject data);

    public abstract void closeAdv(JsonValue data);

    public abstract void receiveInitState(boolean isInit);

    @Override
    public void onInitModule() {
    }
}
