// Stand-in for the ad SDK's reward video ad (the ad service is not rebuilt). It keeps its AdSlot
// and the listeners that it is handed; a show plays through and verifies the slot's reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    public final AdSlot adSlot;
    public RewardAdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        TTAdSdk.post(() -> {
            interactionListener.onAdShow();
            interactionListener.onVideoComplete();
            interactionListener.onRewardVerify(true, adSlot.getRewardAmount(), adSlot.getRewardName());
            interactionListener.onAdClose();
        });
    }
}
