/*
 * Checks under Robolectric that launching the activity builds its frame and inits the plug-ins. It
 * also checks that the static SysTools helpers read device facts, the clipboard, the vibrator,
 * storage and package data through that activity. The helpers take no activity argument, and the
 * first test checks that getAppthis returns the activity just launched. Each test starts from a
 * fresh launch and sets the shadow values it reads.
 */
package com.rentetor.hitrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import com.rentetor.hitrun.AppActivity.SysTools;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import sdk.UmentSDK;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void launch() throws Exception {
        // Game.launch brings the launcher activity through create, start, resume and visible, so
        // the plug-ins' init has run before any test body.
        activity = Game.launch().get();
    }

    @Test
    public void launchBuildsTheFrameAndInitsEveryPlugin() {
        FrameLayout frame = activity.getFrame();
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(activity, AppActivity.getAppthis());
        assertEquals("1.0.0", SysTools.getVer());
        // This only checks that something was logged under the PushManager tag during launch, not
        // what was logged.
        assertFalse(ShadowLog.getLogsForTag("PushManager").isEmpty());
    }

    @Test
    public void activityResultReachesThePlugins() {
        // The sign-in screen that loginWX starts is answered with RESULT_CANCELED through the
        // activity's onActivityResult. The toast checked below is how the test sees that the
        // result reached the plug-ins.
        UMShareAPI.get(activity).signInForTest(Collections.singletonMap("name", "A"));
        UmentSDK.loginWX();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        // The main looper runs first, so work the plug-ins posted to it has happened before the
        // toast is read.
        Game.idle();
        assertEquals("用户已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneStateIdsNeedThePermission() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setImei("860000000000001");
        shadowOf(telephony).setImei(1, "860000000000002");
        shadowOf(telephony).setMeid("A0000000000001");
        // Without a phone-state permission, each id getter gives an empty string instead of the
        // value set on the shadow.
        assertEquals("", SysTools.getDeviceId());
        assertEquals("", SysTools.getDeviceId(1));
        assertEquals("", SysTools.getMeId());

        // Granting READ_PRIVILEGED_PHONE_STATE alone is enough for all three getters to return the
        // values set above.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_PRIVILEGED_PHONE_STATE");
        assertEquals("860000000000001", SysTools.getDeviceId());
        assertEquals("860000000000002", SysTools.getDeviceId(1));
        assertEquals("A0000000000001", SysTools.getMeId());
    }

    @Test
    public void androidIdAndMac() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", SysTools.getAndroidId());
        // The trailing ? lets an empty string pass as well as six colon-joined pairs of upper-case
        // hex digits, e.g. 02:00:00:AB:CD:EF.
        assertTrue(SysTools.getMAC().matches("([0-9A-F]{2}(:[0-9A-F]{2}){5})?"));
    }

    @Test
    public void simCardsAndStates() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setPhoneCount(1);
        // checkIsDoubleTelephone follows the phone count: a count of 1 gives false, and 2 gives
        // true.
        assertFalse(SysTools.checkIsDoubleTelephone());
        shadowOf(telephony).setPhoneCount(2);
        shadowOf(telephony).setSimState(1, TelephonyManager.SIM_STATE_READY);
        assertTrue(SysTools.checkIsDoubleTelephone());
        assertEquals(TelephonyManager.SIM_STATE_READY, SysTools.getSimState(1));
    }

    @Test
    public void osFacts() {
        assertEquals(Build.VERSION.RELEASE, SysTools.getOSVersion());
        assertEquals(Build.MODEL, SysTools.getOSBrand());
        assertEquals("35", SysTools.getAndroidVer());
        // getUserAgent gives back the http.agent system property as set here.
        System.setProperty("http.agent", "Dalvik/2.1.0");
        assertEquals("Dalvik/2.1.0", SysTools.getUserAgent());
        // isFeatures is true before a light sensor is added and false after, so here it reports
        // that no light sensor is present.
        assertTrue(SysTools.isFeatures());
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertFalse(SysTools.isFeatures());
    }

    @Test
    public void clipboardRoundTrip() {
        // cpy2clp and getValueFromClp round-trip through the system clipboard. toCopy writes the
        // same clipboard and also shows the copy toast.
        SysTools.cpy2clp("code-42");
        assertEquals("code-42", SysTools.getValueFromClp());
        SysTools.toCopy("invite-7");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibrations() {
        ShadowVibrator vibrator = Shadow.extract(activity.getSystemService(Context.VIBRATOR_SERVICE));
        // vibrate acts at once, while phoneVibrate takes effect only after the main looper runs,
        // hence the idle before its check.
        SysTools.vibrate(120);
        assertEquals(120, vibrator.getMilliseconds());
        SysTools.phoneVibrate(300);
        Game.idle();
        assertEquals(300, vibrator.getMilliseconds());
    }

    @Test
    public void toast() {
        SysTools.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installApk() throws Exception {
        // A path that doesn't exist gives a toast that names the path.
        File missing = new File(activity.getFilesDir(), "missing.apk");
        SysTools.installapk(missing.getPath());
        assertEquals("安装文件不存在: " + missing.getPath(), ShadowToast.getTextOfLatestToast());

        File apk = new File(activity.getFilesDir(), "update.apk");
        assertTrue(apk.createNewFile());
        SysTools.installapk(apk.getPath());
        // An existing file goes to an ACTION_VIEW intent as a content URI under the app's
        // fileprovider authority, with filesDir mapped to the files segment.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.rentetor.hitrun.fileprovider/files/update.apk", install.getData().toString());
    }

    @Test
    public void otherApps() {
        assertTrue(SysTools.checkAppInstalled(activity.getPackageName()));
        // An empty package name counts as not installed, the same as an absent one.
        assertFalse(SysTools.checkAppInstalled(""));
        assertFalse(SysTools.checkAppInstalled("com.example.absent"));
        // Starting an absent app must start nothing, because the next started activity read below
        // has to be the one from the second call.
        SysTools.startApp("com.example.absent");
        SysTools.startApp(activity.getPackageName());
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storagePaths() {
        assertEquals(Environment.getDownloadCacheDirectory().getAbsolutePath(), SysTools.getDownloadCacheDirectory());
        // With external storage removed, the public directory is an empty string. When mounted,
        // DIRECTORY_DOWNLOADS gives a path ending in /Download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("", SysTools.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(SysTools.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).endsWith("/Download"));
    }

    @Test
    public void packageFacts() {
        // Long.valueOf never gives null, so these two lines only check that the times are read
        // without throwing.
        assertNotNull(Long.valueOf(SysTools.getPackageFirstInstallTime()));
        assertNotNull(Long.valueOf(SysTools.getPackageLastUpdateTime()));
        // getChannel and getOpenUpdate return strings, so they are compared as text.
        assertEquals("2", SysTools.getChannel());
        assertEquals("0", SysTools.getOpenUpdate());
    }
}
