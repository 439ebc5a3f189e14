// Stand-in for the ad SDK's entry point: init keeps the settings, and the manager makes the loaders.
// No ad service, permission prompt or network is involved.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public static class TTAdManager {
        public void requestPermissionIfNecessary(Context context) {
            // The stand-in reads nothing from the device, so it needs no permission.
        }

        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }
    }
}
