/*
 * Holds the game activity and config in static fields that init sets, then has ULAdvManager build
 * and start the ad objects. Later resumes reach only the ad objects that implement ULILifeCycle.
 */
package cn.norrovia.base;

import android.app.Activity;

import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.myinterface.ULILifeCycle;

import com.eclipsesource.json.JsonObject;

/**
 * Entry of the SDK. The game activity hands itself and its config to init, which builds the ad
 * objects named in the config and starts their modules; the activity's lifecycle is forwarded to
 * every ad object that takes it.
 */
public class NorroViaManager {
    private static Activity gameActivity;
    /**
     * Starts as an empty object, so getConfig before init returns an empty config rather than
     * null; getGameActivity stays null until init runs.
     */
    private static JsonObject config = new JsonObject();

    public static void init(Activity activity, JsonObject jsonConfig) {
        gameActivity = activity;
        config = jsonConfig;
        // Both fields are set first, so code reached while the ad objects are built, such as
        // ULTool's config getters, already sees this activity and config.
        ULAdvManager.init(jsonConfig);
    }

    public static Activity getGameActivity() {
        return gameActivity;
    }

    public static JsonObject getConfig() {
        return config;
    }

    public static void onResume() {
        // Walks the objects in config order, because the manager keeps them in a LinkedHashMap.
        for (ULAdvObjectBase obj : ULAdvManager.getAdvObjects()) {
            if (obj instanceof ULILifeCycle) {
                ((ULILifeCycle) obj).onResume();
            }
        }
    }
}
