// Stand-in for the ad SDK's express (interstitial) ad (the ad service is not rebuilt). It keeps its
// AdSlot and the listeners that it is handed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {

    public final AdSlot adSlot;
    public final View expressView;
    public AdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.expressView = new View(context);
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public int getInteractionType() {
        return TTAdSdk.interactionType;
    }

    /**
     * Render always succeeds here and reports the slot's accepted size, while the SDK's render can
     * fail and call onRenderFail.
     */
    public void render() {
        TTAdSdk.post(() -> interactionListener.onRenderSuccess(expressView,
                adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight()));
    }

    public void showInteractionExpressAd(Activity activity) {
        TTAdSdk.post(() -> interactionListener.onAdShow(expressView, getInteractionType()));
    }
}
