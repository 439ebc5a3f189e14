// Stand-in for the ad SDK's loader: no ad server is reached. Each load answers on the UI thread,
// with onError when the SDK has no app id or the request no code id, else with placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Context context;

    /**
     * Made straight from a context here, while the SDK defines TTAdNative as an interface handed
     * out by TTAdManager.createAdNative.
     */
    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener extends CommonListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener extends CommonListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener, false);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener, true);
    }

    private void loadExpressAds(AdSlot slot, NativeExpressAdListener listener, boolean interaction) {
        answer(slot, listener, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // Always gives exactly adCount ads, while the SDK's server may return fewer or none.
            // With adCount 0, the listener gets an empty list.
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, interaction));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    /** The placeholder is at hand at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        answer(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        answer(slot, listener, () -> {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTFeedAd(slot.codeId));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    private void answer(AdSlot slot, CommonListener listener, Runnable load) {
        uiHandler.post(() -> {
            if (TTAdSdk.config == null || TTAdSdk.config.appId == null || TTAdSdk.config.appId.isEmpty()) {
                listener.onError(40000, "ad SDK not initialised with an app id");
            } else if (slot.codeId == null || slot.codeId.isEmpty()) {
                listener.onError(40006, "empty code id");
            } else {
                load.run();
            }
        });
    }

    /** A placeholder ad: one solid block in the given colour with a label and one button. */
    static View placeholder(Context context, String label, int color, String button, Runnable onButton) {
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        view.addView(text);
        Button action = new Button(context);
        action.setText(button);
        action.setOnClickListener(v -> onButton.run());
        view.addView(action);
        return view;
    }

    /** Stands for a video: a dialog that the viewer closes with its button. */
    static void showVideo(Activity activity, String label, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder(activity, label, Color.rgb(40, 40, 120), "关闭", () -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.show();
    }
}
