// Stand-in for the share SDK's sign-in: no platform app is here, so no account is signed in and
// getPlatformInfo answers onError. Once a test signs an account in, getPlatformInfo opens the
// platform's sign-in screen for a result, and the activity result answers onComplete with the
// account's fields, or onCancel when the screen was left without signing in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final int REQUEST_SIGN_IN = 5650;
    private static final int ACTION_GET_INFO = 2;
    private static UMShareAPI instance;
    private Map<String, String> account;
    private SHARE_MEDIA pendingPlatform;
    private UMAuthListener pendingListener;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests only: the account that the platform's app holds, or null for none. */
    public void signInForTest(Map<String, String> account) {
        this.account = account;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (account == null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onError(platform, ACTION_GET_INFO, new Throwable("没有已登录的账号")));
            return;
        }
        pendingPlatform = platform;
        pendingListener = listener;
        activity.startActivityForResult(new Intent("com.umeng.socialize.SIGN_IN").putExtra("platform", platform.name()),
                REQUEST_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SIGN_IN || pendingListener == null) {
            return;
        }
        UMAuthListener listener = pendingListener;
        pendingListener = null;
        if (resultCode == Activity.RESULT_OK) {
            // On OK the stored account map is handed over as it stands and data is ignored, where
            // the SDK fills the fields from the platform's answer.
            listener.onComplete(pendingPlatform, ACTION_GET_INFO, account);
        } else {
            listener.onCancel(pendingPlatform, ACTION_GET_INFO);
        }
    }
}
