/*
 * Stand-in for the Huawei Ads SDK (an ad service that is not rebuilt here): only the members the
 * SDK's ad objects call. A load is answered on the main looper, never inside loadAds, with count
 * fresh ads for each slot; a load made while the device has no connected network gets no answer.
 * A shown ad reports shown at once and, after VIDEO_DURATION_MS of play, completed, rewarded and
 * closed. The last listeners given are kept, so that a test can play another ending.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader {
    public static final long VIDEO_DURATION_MS = 30000;
    public static final long AD_VALID_MS = 60 * 60 * 1000;
    public static RewardAdListener lastListener;
    public static IRewardAdStatusListener lastStatusListener;
    private final Context context;
    private final String[] slotIds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] slotIds) {
        this.context = context;
        this.slotIds = slotIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
        lastListener = listener;
    }

    public void loadAds(final int count, boolean isTest) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return;
        }
        final RewardAdListener answerTo = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Ads are made here in memory, count of them for each slot, with no request to the
                // ad service, unlike the real loader, which fetches them over the network.
                Map<String, List<IRewardAd>> ads = new HashMap<>();
                for (String slotId : slotIds) {
                    List<IRewardAd> list = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        list.add(new RewardAd());
                    }
                    ads.put(slotId, list);
                }
                answerTo.onAdsLoaded(ads);
            }
        });
    }

    private class RewardAd implements IRewardAd {
        private final long expireAt = SystemClock.elapsedRealtime() + AD_VALID_MS;
        private boolean shown = false;

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public boolean isExpired() {
            return SystemClock.elapsedRealtime() > expireAt;
        }

        @Override
        public boolean hasShown() {
            return shown;
        }

        @Override
        public void show(Context context, final IRewardAdStatusListener statusListener) {
            shown = true;
            lastStatusListener = statusListener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    statusListener.onAdShown();
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    statusListener.onAdCompleted();
                    statusListener.onRewarded();
                    statusListener.onAdClosed();
                }
            }, VIDEO_DURATION_MS);
        }
    }
}
