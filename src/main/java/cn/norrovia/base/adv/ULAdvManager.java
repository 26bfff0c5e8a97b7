/*
 * init reads the advKeys, builds one ad object per key and groups the objects by main class name.
 * It then gives every object its create and version calls and starts each main class once. Main
 * classes look up their objects here, and the objects report load, show, click and close back
 * through the static onAdvObjectLifeCycle methods.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULLog;
import cn.norrovia.events.ULEventDispatcher;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Builds the ad objects named in the config and reports what they do to the game. The config's
 * array "a_sdk_adv_keys" holds advKeys such as "ULAdvHuaweiVideo_slot1": the class
 * cn.norrovia.module.sdk.ULAdvHuaweiVideo is built with param "slot1" and its main class is
 * started once. Every report is one ADV_LIFECYCLE_EVENT on ULEventDispatcher whose body holds the
 * advKey, the state, the message and the show data.
 */
public class ULAdvManager {
    private static final String TAG = ULAdvManager.class.getSimpleName();
    private static final String MODULE_PACKAGE = "cn.norrovia.module.sdk.";
    public static final String CONFIG_ADV_KEYS = "a_sdk_adv_keys";
    public static final String ADV_LIFECYCLE_EVENT = "eventAdvLifeCycle";
    public static final String ADV_VIDEO_PLAY_FAIL_MSG = "视频未播放完成";

    /**
     * Its names serve as the ad objects' type strings; for example, url.name() gives "url".
     */
    public enum typeExp {
        video, url
    }

    /**
     * Filled by init and keyed by each object's getMainClassName. Main classes read their own list
     * from it, as ULAdvHuawei.notifyInitState does.
     */
    public static HashMap<String, ArrayList<ULAdvObjectBase>> mainName_2_advObjectList = new HashMap<>();
    /**
     * Insertion-ordered, so receive calls and lifecycle forwarding follow the config order. If a
     * key appears twice, the later object replaces the earlier one here, but both stay in
     * mainName_2_advObjectList.
     */
    private static LinkedHashMap<String, ULAdvObjectBase> advKey_2_advObject = new LinkedHashMap<>();
    /**
     * Counts only grow, through addAdvFailCount; the only reset is the new map that init creates.
     */
    private static HashMap<String, Integer> advKey_2_failCount = new HashMap<>();

    public static void init(JsonObject config) {
        // A repeated init starts all three maps empty, so objects from an earlier config are no
        // longer found by key.
        mainName_2_advObjectList = new HashMap<>();
        advKey_2_advObject = new LinkedHashMap<>();
        advKey_2_failCount = new HashMap<>();
        JsonValue keys = config.get(CONFIG_ADV_KEYS);
        // A missing key gives no ad objects; a value that is not an array, or an entry that is not
        // a string, throws from asArray or asString.
        for (JsonValue key : keys == null ? new JsonArray() : keys.asArray()) {
            String advKey = key.asString();
            // The key is split at the first underscore only: "ULAdvHuaweiVideo_slot_1" gives class
            // ULAdvHuaweiVideo and param "slot_1". A key with no underscore is logged and skipped.
            int split = advKey.indexOf('_');
            if (split < 0) {
                ULLog.e(TAG, "advKey without param: " + advKey);
                continue;
            }
            ULAdvObjectBase obj;
            try {
                // The class needs a public constructor that takes one String. The object's own
                // advKey comes from that constructor, and nothing checks it against the config
                // key.
                obj = (ULAdvObjectBase) Class.forName(MODULE_PACKAGE + advKey.substring(0, split))
                        .getConstructor(String.class).newInstance(advKey.substring(split + 1));
            } catch (ReflectiveOperationException | ClassCastException e) {
                ULLog.e(TAG, "no ad object for " + advKey + ": " + e);
                continue;
            }
            advKey_2_advObject.put(advKey, obj);
            ArrayList<ULAdvObjectBase> list = mainName_2_advObjectList.get(obj.getMainClassName());
            if (list == null) {
                list = new ArrayList<>();
                mainName_2_advObjectList.put(obj.getMainClassName(), list);
            }
            list.add(obj);
        }
        // Runs only after every key is built, giving each object receiveMainActivityCreate and
        // then receiveSetVersion, in config order.
        for (ULAdvObjectBase obj : advKey_2_advObject.values()) {
            obj.receiveMainActivityCreate();
            obj.receiveSetVersion();
        }
        // Each distinct main name starts once, after all objects exist, so its notifyInitState
        // sees its full list. HashMap order means start order is not config order. A main class
        // that fails to load leaves its objects registered but never told of init.
        for (String mainName : mainName_2_advObjectList.keySet()) {
            try {
                ((ULAdvBase) Class.forName(MODULE_PACKAGE + mainName).getConstructor().newInstance()).onInitModule();
            } catch (ReflectiveOperationException | ClassCastException e) {
                ULLog.e(TAG, "no main class " + mainName + ": " + e);
            }
        }
    }

    /**
     * Returns null for a key that was not built, which callers such as ULAdvHuawei check.
     */
    public static ULAdvObjectBase getAdvObjectByAdvKey(String advKey) {
        return advKey_2_advObject.get(advKey);
    }

    /**
     * This is a live view of the map's values, so a later init does not change what an earlier
     * caller holds.
     */
    public static Collection<ULAdvObjectBase> getAdvObjects() {
        return advKey_2_advObject.values();
    }

    static void dispatchLifeCycle(String advKey, String state, String msg, JsonObject showData) {
        JsonObject body = new JsonObject();
        body.add("advKey", advKey);
        body.add("state", state);
        body.add("msg", msg);
        // Null show data becomes JSON null, so the "showData" key is always present in the body.
        body.add("showData", showData == null ? JsonValue.NULL : showData);
        // The dispatcher calls listeners directly on this thread, so every listener has run before
        // this returns.
        ULEventDispatcher.getInstance().dispatchEvent(ADV_LIFECYCLE_EVENT, body);
    }

    public static void onAdvObjectLifeCycleRequestSuccess(String advKey) {
        dispatchLifeCycle(advKey, "requestSuccess", "", null);
    }

    public static void onAdvObjectLifeCycleRequestFailed(String advKey, String msg) {
        dispatchLifeCycle(advKey, "requestFailed", msg, null);
    }

    public static void onAdvObjectLifeCycleShow(String advKey, String msg, JsonObject showData) {
        dispatchLifeCycle(advKey, "show", msg, showData);
    }

    public static void onAdvObjectLifeCycleClick(String advKey, String msg, String extra, JsonObject showData) {
        // A non-null extra is joined to msg with a colon: msg "ok" with extra "1" gives "ok:1"; a
        // null extra leaves "ok".
        dispatchLifeCycle(advKey, "click", extra == null ? msg : msg + ":" + extra, showData);
    }

    public static void onAdvObjectLifeCycleSuccess(String advKey, String msg, String extra, JsonObject showData) {
        dispatchLifeCycle(advKey, "success", extra == null ? msg : msg + ":" + extra, showData);
    }

    public static void onAdvObjectLifeCycleFail(String advKey, String msg, JsonObject showData) {
        dispatchLifeCycle(advKey, "fail", msg, showData);
    }

    public static void onAdvObjectLifeCycleFail(String advKey, String msg, String reason, JsonObject showData) {
        // Joins msg and reason with a colon, e.g. "load" and "timeout" become "load:timeout", then
        // sends a plain fail event.
        onAdvObjectLifeCycleFail(advKey, msg + ":" + reason, showData);
    }

    public static void onAdvObjectLifeCycleClose(String advKey, JsonObject showData) {
        dispatchLifeCycle(advKey, "close", "", showData);
    }

    public static void addAdvFailCount(String advKey) {
        // The first failure stores 1; after that each call adds one, so three calls log a count of
        // 3.
        Integer count = advKey_2_failCount.get(advKey);
        count = count == null ? 1 : count + 1;
        advKey_2_failCount.put(advKey, count);
        ULLog.e(TAG, advKey + " failed to load " + count + " times");
    }

    public static void pauseSound() {
        // Sound requests carry an empty advKey and message and no show data; the state alone tells
        // listeners what to do.
        dispatchLifeCycle("", "pauseSound", "", null);
    }

    public static void resumeSound() {
        dispatchLifeCycle("", "resumeSound", "", null);
    }
}
