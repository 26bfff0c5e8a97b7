/*
 * Runs the ad module for the "Url" type. On module init it registers a show-event listener, marks
 * itself initialized and passes that state to each ad object registered under its class name. Each
 * "eventShowUltraliskUrlAdv" event is consumed and routed by its "param" field to the object whose
 * key is "ULAdvUltraliskUrl_" plus that param; if no such object exists, a toast is shown instead.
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

public class ULAdvUltralisk extends ULAdvBase {
    private static final String TAG = ULAdvUltralisk.class.getSimpleName();
    private boolean initState = false;
    public static final String NORMAL_ADVERTISER = "ULUrlAdv";

    public boolean getInitState() {
        return initState;
    }

    @Override
    public void notifyInitState(boolean isInit) {
        // Only objects listed under this class's simple name are notified; with no such list,
        // nothing happens.
        ArrayList<ULAdvObjectBase> list = ULAdvManager.mainName_2_advObjectList.get(ULAdvUltralisk.class.getSimpleName());
        if (list == null) {
            return;
        }
        for (ULAdvObjectBase obj : list) {
            obj.receiveMainClassInitState(isInit);
        }
    }

    @Override
    public void onInitModule() {
        // The listener is added before the init state is set and announced.
        addListener();
        initState = true;
        notifyInitState(true);
    }

    @Override
    public void onDisposeModule() {

    }

    @Override
    public void addListener() {
        // Each type yields one event name and one key prefix, so "Url" gives
        // "eventShowUltraliskUrlAdv" and "ULAdvUltraliskUrl_".
        String[] advType = {"Url"};
        for (int i = 0; i < advType.length; ++i) {
            final String at = advType[i];
            ULEventDispatcher.getInstance().addEventListener("eventShowUltralisk" + at + "Adv", -1, new ULEvent.EventCallBack() {
                @Override
                public void callEvent(ULEvent evt) {
                    // Propagation is stopped so no other listener handles the same show event.
                    evt.stopImmediatePropagation();
                    JsonObject data = (JsonObject) evt.data;
                    // A missing param becomes an empty string, which gives the key
                    // "ULAdvUltraliskUrl_".
                    String param = ULTool.GetJsonVal(data, "param", "");
                    ULAdvObjectBase advObject = ULAdvManager.getAdvObjectByAdvKey(ULAdvUltralisk.class.getSimpleName() + at + "_" + param);
                    // An unknown key only shows a toast on the game activity, and no fail callback
                    // is sent.
                    if (advObject == null) {
                        ULTool.showToast(NorroViaManager.getGameActivity(),
                                "该参数无对应的广告对象，请检查是否与cop配置的参数一致或相应模板是否有正常使用");
                        return;
                    }
                    advObject.showAdv(data);
                }
            });
        }
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject channelInfo) {
        // These hooks return null and answer nothing.
        return null;
    }

    @Override
    public String onJsonRpcCall(String jsonRpcCall) {
        return null;
    }

    @Override
    public String onJsonAPI(String jsonAPI) {
        return null;
    }
}
