// Stand-in for the ad SDK's banner ad (the ad service is not rebuilt). It keeps its AdSlot and the
// listeners that it is handed; its banner view's tag is the ad itself.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTBannerAd {

    public final AdSlot adSlot;
    private final View bannerView;
    public AdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTBannerAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.bannerView = new View(context);
        bannerView.setTag(this);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    public View getBannerView() {
        return bannerView;
    }

    /**
     * Ignored in this stub; the SDK's banner rotates its ads at this interval.
     */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
        TTAdSdk.post(() -> listener.onAdShow(bannerView, TTAdSdk.interactionType));
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }
}
