// Stand-in for the share SDK's share action: no platform is reached. share() answers on the UI
// thread with onStart, then onResult when the media can be shared (a web page with a URL, an image
// file that exists) or onError with the reason; open() shows a panel with a button per platform.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;
    private String problem = "没有分享内容";

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        problem = text.isEmpty() ? "没有分享内容" : null;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        problem = web.toUrl() == null || web.toUrl().isEmpty() ? "网页链接为空" : null;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        problem = image.asFileImage().isFile() ? null : "图片不存在: " + image.asFileImage();
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        SHARE_MEDIA to = platform;
        String why = problem;
        UMShareListener listener = callback;
        // onResult follows onStart at once when the media passes the checks, and onCancel is never
        // called, where the SDK answers only after the platform's app returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(to);
            if (why == null) {
                listener.onResult(to);
            } else {
                listener.onError(to, new Throwable(why));
            }
        });
    }

    public void open() {
        Dialog panel = new Dialog(activity);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.VERTICAL);
        for (SHARE_MEDIA media : displayList) {
            Button button = new Button(activity);
            button.setText(media.name());
            button.setOnClickListener(v -> {
                panel.dismiss();
                setPlatform(media).share();
            });
            buttons.addView(button);
        }
        panel.setContentView(buttons);
        panel.show();
    }
}
