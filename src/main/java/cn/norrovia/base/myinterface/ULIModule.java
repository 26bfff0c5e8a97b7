/*
 * Every method except onInitModule has an empty default, and the defaults that answer return null.
 */
package cn.norrovia.base.myinterface;

import com.eclipsesource.json.JsonObject;

/**
 * The calls the SDK makes on every module: the ad main classes and the ad objects. A module that
 * has nothing to answer keeps the defaults.
 */
public interface ULIModule {
    /**
     * ULAdvManager calls this once on each main class it starts; ULAdvObjectBase leaves it empty.
     */
    void onInitModule();

    default void onDisposeModule() {
    }

    default JsonObject onResultChannelInfo(JsonObject channelInfo) {
        return null;
    }

    default String onJsonRpcCall(String jsonRpcCall) {
        return null;
    }

    default String onJsonAPI(String jsonAPI) {
        return null;
    }
}
