/*
 * Stand-in for the Huawei Ads SDK (an ad service that is not rebuilt here): a loaded rewarded
 * video ad, with only the members the SDK's ad objects call.
 */
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public interface IRewardAd {
    boolean isValid();

    boolean isExpired();

    boolean hasShown();

    void show(Context context, IRewardAdStatusListener listener);
}
