// Stand-in for the ad SDK's reward video: showing opens a dialog that stands for the video, which
// ends at once and earns the request's reward; its close button ends the ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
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
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        TTAdNative.showVideo(activity, "激励视频", listener::onAdClose);
        listener.onAdShow();
        listener.onVideoComplete();
        // The reward is always granted at once with the request's amount and name, where the SDK
        // verifies it after playback.
        listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
    }
}
