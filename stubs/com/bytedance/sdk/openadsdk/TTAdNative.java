// Stand-in for the ad SDK's TTAdNative (the ad service is not rebuilt): each load answers later on
// the main thread with ads made from its AdSlot, or with onError when TTAdSdk.fill is off.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface LoadListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends LoadListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends LoadListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends LoadListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface BannerAdListener extends LoadListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(listener, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
            listener.onFullScreenVideoCached();
        });
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        answer(listener, () -> listener.onBannerAdLoad(new TTBannerAd(context, slot)));
    }

    /**
     * This stub never contacts the ad service: every load succeeds or fails on TTAdSdk.fill alone,
     * and failures always carry NO_FILL, while the SDK's result depends on the service's response.
     */
    private static void answer(LoadListener listener, Runnable load) {
        TTAdSdk.post(() -> {
            if (TTAdSdk.fill) {
                load.run();
            } else {
                listener.onError(TTAdSdk.NO_FILL, TTAdSdk.NO_FILL_MESSAGE);
            }
        });
    }
}
