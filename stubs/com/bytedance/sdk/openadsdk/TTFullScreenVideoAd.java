// Stand-in for the ad SDK's full-screen video ad (the ad service is not rebuilt). It keeps its
// AdSlot and the listener that it is handed; a show plays through to the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {

    public final AdSlot adSlot;
    public FullScreenVideoAdInteractionListener interactionListener;

    TTFullScreenVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        TTAdSdk.post(() -> {
            interactionListener.onAdShow();
            interactionListener.onVideoComplete();
            interactionListener.onAdClose();
        });
    }
}
