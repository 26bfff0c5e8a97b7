/*
 * Stand-in for the Huawei Ads SDK (an ad service that is not rebuilt here): what a shown rewarded
 * video ad reports.
 */
package com.huawei.openalliance.ad.inter.listeners;

public interface IRewardAdStatusListener {
    void onAdShown();

    void onAdClicked();

    void onAdCompleted();

    void onRewarded();

    void onAdClosed();

    void onAdError(int errorCode, int errorReason);
}
