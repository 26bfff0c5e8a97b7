/*
 * Registers under "ULAdvUltraliskUrl_<param>" with type "url" and names ULAdvUltralisk as its main
 * class. Loading needs no network work; it only marks the object ready. Showing opens the
 * request's "url" with ACTION_VIEW and sends show, success and close in a row, or fail and skip
 * when the url is empty.
 */
package cn.norrovia.module.sdk;

import android.content.Intent;
import android.net.Uri;

import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/**
 * Url ad object of ULAdvUltralisk: showing it opens the show data's "url" in the browser.
 */
public class ULAdvUltraliskUrl extends ULAdvObjectBase {

    /**
     * ULAdvManager calls this through reflection with the param that follows the first underscore
     * of the config key.
     */
    public ULAdvUltraliskUrl(String advParam) {
        super(advParam, ULAdvManager.typeExp.url.name(),
                String.format("%s%s%s", ULAdvUltraliskUrl.class.getSimpleName(), "_", advParam));
        setStatisticsAdvertiser(ULAdvUltralisk.NORMAL_ADVERTISER);
    }

    @Override
    protected void initAdv() {
        // Needs both the main class's init report and no earlier init, so the version call and the
        // init report can arrive in either order and the preload still runs exactly once.
        if (!this.initState || isInit) return;
        isInit = true;
        preLoadAdv();
    }

    @Override
    protected void loadAdv() {
        // Nothing to fetch: the url comes with each show request.
        setPreLoadState(1);
    }

    @Override
    protected void receiveSetVersion() {
        // When ULAdvManager.init makes this call, the main classes have not started yet, so it
        // stops at initAdv's guard unless receiveInitState(true) has already run.
        initAdv();
    }

    @Override
    public String getMainClassName() {
        return ULAdvUltralisk.class.getSimpleName();
    }

    @Override
    public void showAdv(JsonObject data) {
        String url = ULTool.GetJsonVal(data, "url", "");
        // An empty or missing url sends both a fail and a skip event, and the show data is not
        // stored.
        if (url.isEmpty()) {
            ULAdvManager.onAdvObjectLifeCycleFail(getAdvKey(), "url is empty", data);
            advSkip(data, "url is empty");
            return;
        }
        setShowData(data);
        // If no app can handle the URL, or init has not run and the activity is null, this throws
        // and no lifecycle events go out.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        NorroViaManager.getGameActivity().startActivity(intent);
        // With nothing reporting later, show, success and close are sent at once, all carrying the
        // same data.
        ULAdvManager.onAdvObjectLifeCycleShow(getAdvKey(), "打开链接", data);
        ULAdvManager.onAdvObjectLifeCycleSuccess(getAdvKey(), "打开链接成功", null, data);
        ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(), data);
    }

    @Override
    public void closeAdv(JsonValue data) {
    }

    @Override
    public void receiveInitState(boolean isInit) {
        // A false report only clears the flag; an object that has already initialised is not
        // undone.
        this.initState = isInit;
        if (isInit) {
            initAdv();
        }
    }

    @Override
    protected void receiveMainActivityCreate() {
    }
}
