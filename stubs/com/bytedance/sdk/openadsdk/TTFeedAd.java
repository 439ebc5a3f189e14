// Stand-in for the ad SDK's feed ad: a large-image ad (mode 3) that opens a landing page, whose
// icon and image point at a local image; nothing is fetched. Views registered for interaction
// report their clicks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTFeedAd implements TTNativeAd {
    private static final String LOCAL_IMAGE = "android.resource://android/" + android.R.drawable.sym_def_app_icon;
    private final String codeId;

    TTFeedAd(String codeId) {
        this.codeId = codeId;
    }

    public void setActivityForDownloadApp(Activity activity) {
        // A landing-page ad starts no download, so it needs no activity.
    }

    public int getImageMode() {
        return 3;
    }

    public int getInteractionType() {
        return 3;
    }

    public String getTitle() {
        return "信息流广告 " + codeId;
    }

    public String getDescription() {
        return "广告位 " + codeId + " 的大图广告";
    }

    public String getSource() {
        return "广告主";
    }

    public TTImage getIcon() {
        return new TTImage(LOCAL_IMAGE);
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(LOCAL_IMAGE));
    }

    public Bitmap getAdLogo() {
        // Each call draws a new plain-colour square, not the SDK's logo.
        Bitmap logo = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.rgb(200, 90, 0));
        return logo;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        // onAdShow fires here at once, on registration; the SDK reports a show only once the ad's
        // view is seen.
        listener.onAdShow(this);
    }
}
