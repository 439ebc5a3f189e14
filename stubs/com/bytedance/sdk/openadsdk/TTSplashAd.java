// Stand-in for the ad SDK's splash ad: a placeholder view with a skip button; once it is on screen
// a countdown of five seconds ends it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTSplashAd {
    private static final int COUNTDOWN_MS = 5000;
    private final View splashView;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> listener.onAdTimeOver();

    TTSplashAd(Context context) {
        // Nothing here calls onAdClicked, where the SDK's splash reports taps on the ad.
        splashView = TTAdNative.placeholder(context, "开屏广告", Color.rgb(120, 0, 90), "跳过", () -> listener.onAdSkip());
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, 0);
                }
                v.postDelayed(timeOver, COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(timeOver);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
