/*
 * When started, it registers a show listener and then tells its ad objects that the network is
 * initialised. Each show event's "param" picks the ad object registered under the video key; a
 * toast is shown if none matches.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.ULAdvBase;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;

import java.util.ArrayList;

/**
 * Main class for the Huawei "Video" ad objects. It forwards the game's show event
 * "eventShowHuaweiVideoAdv" to the ad object registered under "ULAdvHuaweiVideo_<param>".
 */
public class ULAdvHuawei extends ULAdvBase {
    @Override
    public void notifyInitState(boolean isInit) {
        // The list key is this class's own simple name, so only objects whose getMainClassName
        // returns "ULAdvHuawei" are told; with none, nothing happens.
        ArrayList<ULAdvObjectBase> list = ULAdvManager.mainName_2_advObjectList.get(ULAdvHuawei.class.getSimpleName());
        if (list == null) {
            return;
        }
        for (ULAdvObjectBase obj : list) {
            obj.receiveMainClassInitState(isInit);
        }
    }

    @Override
    public void onInitModule() {
        // The listener is in place before the objects hear of init, so a show requested from their
        // init handling is already received.
        addListener();
        notifyInitState(true);
    }

    @Override
    public void addListener() {
        // Priority -1 puts this after every listener of the same type with priority -1 or higher
        // that was added before it.
        ULEventDispatcher.getInstance().addEventListener("eventShowHuaweiVideoAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent evt) {
                // Stops the event before the lookup, so later listeners never see it even when no
                // ad object matches.
                evt.stopImmediatePropagation();
                // The data must be a JsonObject, or this cast throws.
                JsonObject data = (JsonObject) evt.data;
                // A missing "param" gives "", so the lookup key becomes "ULAdvHuaweiVideo_".
                String param = ULTool.GetJsonVal(data, "param", "");
                ULAdvObjectBase advObject = ULAdvManager.getAdvObjectByAdvKey("ULAdvHuaweiVideo_" + param);
                if (advObject == null) {
                    // Before init the activity is null, and showToast then does nothing.
                    ULTool.showToast(NorroViaManager.getGameActivity(),
                            "该参数无对应的广告对象，请检查是否与cop配置的参数一致或相应模板是否有正常使用");
                    return;
                }
                advObject.showAdv(data);
            }
        });
    }
}
