// Stand-in for the ad SDK's express ad (banner or interstitial): render gives a placeholder view.
// The banner's close control calls the dislike choice; the interstitial shows in a dialog whose
// close control dismisses it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private final boolean interaction;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;
    private Dialog dialog;

    TTNativeExpressAd(Context context, boolean interaction) {
        this.context = context;
        this.interaction = interaction;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        view = TTAdNative.placeholder(context, "广告", interaction ? Color.rgb(0, 110, 60) : Color.rgb(200, 90, 0),
                "关闭", this::close);
        view.setOnClickListener(v -> listener.onAdClicked(v, interaction ? 3 : 2));
        // Render succeeds at once with a fixed 600 by 350 or 600 by 80 size, while the SDK renders
        // in the background and may call onRenderFail.
        listener.onRenderSuccess(view, 600, interaction ? 350 : 80);
    }

    private void close() {
        if (interaction) {
            destroy();
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        } else if (dislikeCallback != null) {
            // The first choice is picked with no dislike list shown, where the SDK lets the user
            // choose.
            dislikeCallback.onSelected(0, "不感兴趣");
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
        listener.onAdShow(view, 3);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
