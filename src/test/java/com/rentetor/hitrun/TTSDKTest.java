/*
 * Plays each kind of ad TTSDK offers against the placeholder ad loader. It checks what lands in
 * the activity's frame or in a dialog, and which nativeData callback TTSDK prints for the game.
 * Every step that posts to the UI thread is followed by Game.idle before anything is read. Printed
 * output is captured only after launch, so searches see just the test's own output.
 */
package com.rentetor.hitrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sdk.TTSDK;

/** TTSDK keeps its state in static fields, so each ad kind is played in one test. */
@RunWith(RobolectricTestRunner.class)
public class TTSDKTest {
    private AppActivity activity;
    private ByteArrayOutputStream printed;

    @Before
    public void launch() throws Exception {
        activity = Game.launch().get();
        printed = Game.capturePrinted();
    }

    private String frame() {
        // Gives the joined texts of the whole frame, so one contains check sees every ad view at
        // once.
        return Game.texts(activity.getFrame());
    }

    @Test
    public void bannerShowsAndHides() {
        TTSDK.showBanner();
        Game.idle();
        assertTrue(frame().contains("广告 | 关闭"));
        // A second showBanner followed by a single hideBanner leaves no banner text, so showing
        // twice leaves nothing behind.
        TTSDK.showBanner();
        Game.idle();
        TTSDK.hideBanner();
        Game.idle();
        assertFalse(frame().contains("广告"));

        TTSDK.showBanner();
        Game.idle();
        // Tapping the close button also removes the banner.
        assertTrue(Game.click(activity, "关闭"));
        Game.idle();
        assertFalse(frame().contains("广告"));
    }

    @Test
    public void interstitialDismissTellsTheGame() {
        TTSDK.perloadInteractionAd();
        TTSDK.loadInteractionAd();
        Game.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Game.click(activity, "关闭"));
        Game.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Closing the interstitial prints the onInteractionAdSuc callback for the game.
        assertTrue(printed.toString().contains("evalString: nativeData.onInteractionAdSuc()"));
        // A second load after the dismiss shows a dialog again, so the interstitial can be shown
        // more than once.
        TTSDK.loadInteractionAd();
        Game.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardVideoLoadsThenShowsAndFailsWithoutId() {
        TTSDK.showRewardAd();
        Game.idle();
        // The first showRewardAd only loads, which is why no dialog shows yet. The second call
        // shows the video.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        TTSDK.showRewardAd();
        Game.idle();
        assertTrue(Game.click(activity, "关闭"));
        Game.idle();
        // Closing the video prints onWatchVideoSuc.
        assertTrue(printed.toString().contains("evalString: nativeData.onWatchVideoSuc()"));

        // An empty first argument to setRewardID makes the next showRewardAd end in
        // onWatchVideoFail.
        TTSDK.setRewardID("", "player-1");
        TTSDK.showRewardAd();
        Game.idle();
        assertTrue(printed.toString().contains("evalString: nativeData.onWatchVideoFail()"));
    }

    @Test
    public void splashShowsUntilSkipOrTimeOver() {
        TTSDK.initSplashAd();
        Game.idle();
        // initSplashAd loads ahead, so hasSplashAd is true before loadSplashAd shows the splash.
        assertTrue(TTSDK.hasSplashAd());
        TTSDK.loadSplashAd();
        Game.idle();
        assertTrue(frame().contains("开屏广告"));
        // Tapping 跳过 removes the splash, prints onSplashFinish and clears hasSplashAd.
        assertTrue(Game.click(activity, "跳过"));
        Game.idle();
        assertFalse(frame().contains("开屏广告"));
        assertTrue(printed.toString().contains("evalString: nativeData.onSplashFinish()"));
        assertFalse(TTSDK.hasSplashAd());

        TTSDK.initSplashAd();
        Game.idle();
        TTSDK.loadSplashAd();
        Game.idle();
        assertTrue(frame().contains("开屏广告"));
        // Without a tap, the splash goes once five seconds pass on the main looper. idleFor runs
        // the delayed tasks that a plain idle leaves waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(frame().contains("开屏广告"));
    }

    @Test
    public void feedAdFromTheResourceIdFallsBackToBannerOnError() {
        TTSDK.showFeed();
        Game.idle();
        // The feed title carries the code id that showFeed used, here hitrun_feed_id.
        assertEquals("信息流广告 hitrun_feed_id", ((TextView) activity.findViewById(R.id.feed_title)).getText());
        assertEquals("查看详情", ((Button) activity.findViewById(R.id.feed_action)).getText());
        ImageView adMark = activity.findViewById(R.id.feed_ad_mark);
        // The ad mark is checked by the resource id its drawable was made from.
        assertEquals(R.drawable.ad, shadowOf(adMark.getDrawable()).getCreatedFromResId());
        TTSDK.hideFeed();
        Game.idle();
        assertFalse(frame().contains("信息流广告"));

        // With an empty feed id, showFeed falls back to a banner: the frame then holds the
        // banner's texts and no feed title. hideFeed with nothing shown must not throw.
        TTSDK.setFeedID("");
        TTSDK.hideFeed();
        TTSDK.showFeed();
        Game.idle();
        assertTrue(frame().contains("广告 | 关闭"));
        assertFalse(frame().contains("信息流广告"));
    }

    @Test
    public void fullScreenVideoCompletionTellsTheGame() {
        TTSDK.loadFullScreenAd();
        Game.idle();
        TTSDK.showFullScreenAd();
        Game.idle();
        // The full-screen video reports onWatchVideoSuc as soon as it is shown, before its close
        // button is tapped.
        assertTrue(printed.toString().contains("evalString: nativeData.onWatchVideoSuc()"));
        assertTrue(Game.click(activity, "关闭"));
    }
}
