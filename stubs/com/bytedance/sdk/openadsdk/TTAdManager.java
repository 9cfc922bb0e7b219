// Stand-in for the ad SDK's TTAdManager (the ad service is not rebuilt).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Empty here; the SDK's may ask the user for permissions.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
