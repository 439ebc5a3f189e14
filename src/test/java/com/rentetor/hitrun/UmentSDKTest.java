/*
 * Checks the social plug-in. Its init asks for storage permissions at launch, WeChat login hands
 * the signed-in account to the game as JSON, and shares report through toasts. A fresh launch
 * comes before each test, so the permission request read in initAsksForStorage is the one made
 * during launch.
 */
package com.rentetor.hitrun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import sdk.UmentSDK;

@RunWith(RobolectricTestRunner.class)
public class UmentSDKTest {
    private AppActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Game.launch().get();
    }

    @Test
    public void initAsksForStorage() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The plug-in asks with request code 123 and both storage permissions, write first.
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);
    }

    @Test
    public void loginWXHandsTheAccountToTheGame() {
        ByteArrayOutputStream printed = Game.capturePrinted();
        // The account's fields reach the game as a JSON object passed to nativeData.onLoginWX:
        // nickname Ann gives {"nickname":"Ann"}.
        UMShareAPI.get(activity).signInForTest(Collections.singletonMap("nickname", "Ann"));
        UmentSDK.loginWX();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
        Game.idle();
        assertTrue(printed.toString().contains("evalString: nativeData.onLoginWX({\"nickname\":\"Ann\"});"));

        // With no signed-in account, loginWX shows the error toast instead, with no activity
        // result needed.
        UMShareAPI.get(activity).signInForTest(null);
        UmentSDK.loginWX();
        Game.idle();
        assertEquals("错误没有已登录的账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToWeixin() {
        UmentSDK.toShareWX("https://a.example/page", "Title", "Text");
        Game.idle();
        // Sharing shows a toast naming WeChat first. The success toast is the latest one.
        assertTrue(ShadowToast.showedToast("分享到微信"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharePanelSharesToTheTappedPlatform() {
        File missing = new File(activity.getCacheDir(), "shot.png");
        // openShareImg with a missing file still opens the panel. The failure toast naming the
        // path comes only after a platform is tapped.
        UmentSDK.openShareImg(missing.getPath());
        assertTrue(Game.click(activity, "WEIXIN"));
        Game.idle();
        assertEquals("失败图片不存在: " + missing.getPath(), ShadowToast.getTextOfLatestToast());

        UmentSDK.openShare("https://a.example/page", "Title", "Text");
        // The panel's buttons are tapped by platform name, and each share sends that platform.
        assertTrue(Game.click(activity, "WEIXIN_CIRCLE"));
        Game.idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
