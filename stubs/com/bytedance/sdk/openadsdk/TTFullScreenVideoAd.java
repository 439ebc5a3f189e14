// Stand-in for the ad SDK's full-screen video: showing opens a dialog that stands for the video,
// which ends at once; its close button ends the ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        TTAdNative.showVideo(activity, "全屏视频", listener::onAdClose);
        // onAdShow and onVideoComplete fire right after the dialog opens, before any close, where
        // the SDK waits for playback.
        listener.onAdShow();
        listener.onVideoComplete();
    }
}
