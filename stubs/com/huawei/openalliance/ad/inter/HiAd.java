/*
 * Stand-in for the Huawei Ads SDK (an ad service that is not rebuilt here): only the members the
 * SDK's ad objects call. It keeps the user-info switch the caller sets.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    private static HiAd instance;
    private boolean userInfoEnabled = false;

    public static synchronized HiAd getInnerInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void enableUserInfo(boolean enable) {
        userInfoEnabled = enable;
    }
}
