/*
 * Stand-in for the Huawei Ads SDK (an ad service that is not rebuilt here): the answer to a load
 * request of RewardAdLoader.
 */
package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.inter.data.IRewardAd;

import java.util.List;
import java.util.Map;

public interface RewardAdListener {
    void onAdsLoaded(Map<String, List<IRewardAd>> ads);

    void onAdFailed(int errorCode);
}
