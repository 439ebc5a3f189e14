// Stand-in for the ad SDK's dislike choice: the banner placeholder's close control calls onSelected.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
