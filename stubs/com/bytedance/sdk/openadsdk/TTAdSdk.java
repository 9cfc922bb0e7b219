// Stand-in for the ad SDK's entry point (the ad service is not rebuilt). It also holds the
// stand-in's settings, which only a test's own call changes.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    /** Whether loads fill; when not, each load answers onError(NO_FILL, NO_FILL_MESSAGE). */
    public static boolean fill = true;
    /** The interaction type that express ads report; by default not a download. */
    public static int interactionType = 0;

    public static final int NO_FILL = 20001;
    public static final String NO_FILL_MESSAGE = "no ad filled";

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Every answer comes later on the main thread, never inside the call. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
