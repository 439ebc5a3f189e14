/*
 * Hosts the Cocos2d-x game view and forwards each lifecycle and system callback to the SDKWrapper
 * singleton. The nested SysTools class offers static helpers for device identifiers, SIM state,
 * clipboard, vibration, toasts, APK installation and package metadata. onCreate stores the
 * activity in a static field and initializes SDKWrapper and the push manager only when the
 * activity is the task root. SysTools keeps its own static activity reference and clipboard
 * manager, both set by init. init must therefore run before any helper that uses them.
 */
package com.rentetor.hitrun;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.igexin.sdk.PushManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set only on the task-root path of onCreate, so it stays null until such an instance is
     * created, and a non-root instance leaves it unchanged.
     */
    private static AppActivity appthis;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!isTaskRoot()){ //判断该Activity是不是任务空间的源Activity，“非”也就是说是被系统重新实例化出来
            return;
        }
        SDKWrapper.getInstance().init(this);
        appthis = this;
        // Push initialization comes after SDKWrapper.init and, like it, is skipped by non-root
        // instances.
        PushManager.getInstance().initialize(this);//添加个推push初始化
    }

    /**
     * Returns the last task-root instance, or null before one has run onCreate.
     */
    public static AppActivity getAppthis(){
        return appthis;
    }

    /**
     * Exposes the layout inherited from Cocos2dxActivity so callers can add their own views over
     * the GL surface.
     */
    public FrameLayout getFrame(){
        return mFrameLayout;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5, 6 and 5 bits for red, green and blue, no alpha, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // The wrapper receives the surface before it is returned to the framework, so its plugins
        // can attach to it while the view is being set up.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guard in onCreate, so SDKWrapper is torn down only by the instance that
        // initialized it.
        if(!isTaskRoot()){
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // The wrapper is notified before super, whose default handling finishes the activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Here and in the two state callbacks below, the wrapper runs before super. In onResume
        // and onPause the order is reversed.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // The wrapper runs before super here, the opposite of onRestart and onStop.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

	/**
	 * Static helpers over the activity passed to init. Most of them call through app without a
	 * null check, so init must come first.
	 */
	public static class SysTools extends SDKClass {
        private static AppActivity app = null;
        /**
         * Read by getOAID; it starts as null.
         */
        private static String szOAID;
        /**
         * Casts the given context to AppActivity, so passing any other Context type throws
         * ClassCastException.
         */
        public void init(Context context) {
            app = (AppActivity)context;
            _clipBoardMgr = (ClipboardManager)app.getSystemService(Context.CLIPBOARD_SERVICE);
        }

		/**
		 * Used below API 23. Returns the fallback string when app or the WifiManager is missing,
		 * and null when no connection info is available. Otherwise it returns the Wi-Fi MAC from
		 * WifiInfo, upper-cased, so "ab:cd" becomes "AB:CD".
		 */
		private static String getMacDefault() {

            if (app == null)
                return "02:00:00:00:00:00";

            WifiManager wifi = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (wifi == null)
                return "02:00:00:00:00:00";

            WifiInfo info = null;

            try {

                // Any exception from getConnectionInfo is swallowed, leaving info null and taking
                // the null return below.
                info = wifi.getConnectionInfo();

            } catch (Exception e) {
            }

            if (info == null)
                return null;

            String mac = info.getMacAddress();

            if (mac.length() != 0)
                mac = mac.toUpperCase(Locale.ENGLISH);

            return mac;

        }

        /**
         * Used on API 23 up to 24. Returns the first line of the wlan0 sysfs address file. On
         * IOException it keeps the fallback value.
         */
        private static String getMacAddress() {
            String macSerial = "02:00:00:00:00:00";
            try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
                macSerial = reader.readLine();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return macSerial;
        }

        /**
         * Used from API 24. Takes the first interface named wlan0, ignoring case. It returns ""
         * when that interface has no hardware address, and the fallback when there is no such
         * interface or an exception occurs.
         */
        private static String getMacFromHardware() {
            try {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    if (!nif.getName().equalsIgnoreCase("wlan0"))
                        continue;

                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two upper-case hex digits and a colon; a negative byte
                        // is formatted unsigned. For example, bytes 0x0A and 0xFF give "0A:FF:",
                        // and the trailing colon is then removed to give "0A:FF".
                        res.append(String.format("%02X:", b));
                    }

                    if (res.length() > 0) {
                        res.deleteCharAt(res.length() - 1);
                    }
                    return res.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "02:00:00:00:00:00";
        }

        /**
         * Picks one lookup by API level: getMacDefault below M, the sysfs file from M until N,
         * NetworkInterface from N on. The three ranges cover every level, so the initial value is
         * always replaced, possibly by null from getMacDefault.
         */
        public static String getMAC(){
            String macaddr = "02:00:00:00:00:00";
            // Get the MAC address associated with the device.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                macaddr = getMacDefault();
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                macaddr = getMacAddress();
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                macaddr = getMacFromHardware();
            }

            return macaddr;
        }

        /**
         * Normalizes a missing ANDROID_ID setting to "".
         */
        public static String getAndroidId(){
            String android_id = Settings.Secure.getString(app.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            if (android_id == null) {
                return "";
            }

            return android_id;
        }

        /**
         * From API 23 it uses getPhoneCount greater than 1. Below that, it reflectively looks up
         * getSimStateGemini(int) and calls it for slots 0 and 1. The device counts as dual-SIM
         * only if both calls return without throwing, and every exception yields false.
         */
        public static boolean checkIsDoubleTelephone(){
			boolean b = false;
			TelephonyManager tm = (TelephonyManager) app.getSystemService(app.TELEPHONY_SERVICE);
			
			int phoneCount = 1;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				phoneCount = tm.getPhoneCount();
                return phoneCount > 1;
            }else{
                // Older dual-SIM devices expose getSimStateGemini(int)
                try {
                    Method method = TelephonyManager.class .getMethod( "getSimStateGemini", new Class[] { int.class });
                    method.invoke(tm,0);
                    method.invoke(tm,1);
                    b = true;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    b = false;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    b = false;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    b = false;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    b = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    b = false;
                }

				// Logs the result on the pre-23 path only.
				Log.d("checkIsDoubleTelephone", b ? "YES": "NO");

				return b;
			}
        }

        public static String getOSVersion(){
            return Build.VERSION.RELEASE;
        }

        /**
         * Returns Build.MODEL, the model string.
         */
        public static String getOSBrand(){
            return Build.MODEL;
        }

        /**
         * Reads the http.agent system property, replacing an unset value with "".
         */
        public static String getUserAgent(){
            String ua = System.getProperty("http.agent");
            ua = ua != null ? ua : "";
            Log.d("getUserAgent: ", ua);
            return ua;
        }

        /**
         * Checks a permission first, returning "" when it is not granted: READ_PHONE_STATE up to
         * API 28, READ_PRIVILEGED_PHONE_STATE above. It then reads the identifier by API level:
         * getDeviceId below 23, a system property from 23 to 25, and reflective getMeid from 26.
         * Exceptions are logged, and a null result becomes "".
         */
        public static String getMeId(){
            Log.d("getOSVersion: ", getOSVersion());
            Log.d("getOSBrand: ", getOSBrand());

            String meid = "";

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                int checkSelfPermission = ActivityCompat.checkSelfPermission(app, "android.permission.READ_PHONE_STATE");
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }else{
                int checkSelfPermission = ActivityCompat.checkSelfPermission(app, "android.permission.READ_PRIVILEGED_PHONE_STATE");
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }

            try {
                TelephonyManager tm = (TelephonyManager) app.getSystemService(app.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    meid = tm.getDeviceId();
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    try{
                        // SystemProperties.get is reached through reflection with an empty
                        // default. The inner catch lets the code continue to the log call after a
                        // failure.
                        Class<?> clazz = Class.forName("android.os.SystemProperties");
                        Method method = clazz.getMethod("get", String.class, String.class);
                        meid= (String) method.invoke(null, "ril.cdma.meid","");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Class clazz= tm.getClass();
                    Method getImeiMethod = clazz.getMethod("getMeid");
                    meid = (String) getImeiMethod.invoke(tm);
                }

                Log.d("getMeId", meid);
            }catch(Exception e)
            {
                e.printStackTrace();
            }

            if(meid == null){
                return "";
            }

            return meid;
        }

        /**
         * Uses the same permission gate as getMeId. Below API 21 it calls getDeviceId; otherwise
         * it reflectively calls the no-argument getImei. Any exception leaves "" and a null result
         * becomes "".
         */
        public static String getDeviceId() {
            String deviceId = "";

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                int checkSelfPermission = ActivityCompat.checkSelfPermission(app, "android.permission.READ_PHONE_STATE");
                if(checkSelfPermission !=PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }else{
                int checkSelfPermission = ActivityCompat.checkSelfPermission(app, "android.permission.READ_PRIVILEGED_PHONE_STATE");
                if(checkSelfPermission !=PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }

            try {
                TelephonyManager tm = (TelephonyManager) app.getSystemService(app.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    deviceId = tm.getDeviceId();
                } else {
                    Class clazz= tm.getClass();
                    Method getImeiMethod = clazz.getMethod("getImei");
                    deviceId = (String) getImeiMethod.invoke(tm);
                }
            }catch(Exception e)
            {
                e.printStackTrace();
            }

            if(deviceId == null) {
                return "";
            }

            return deviceId;
        }

        /**
         * The same as getDeviceId(), but from API 21 it passes slotId to getImei(int). Below 21,
         * slotId is used only in the log calls.
         */
        public static String getDeviceId(int slotId) {
            String deviceId = "";

            Log.d("getDeviceId", slotId + "===>");

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                int checkSelfPermission = ActivityCompat.checkSelfPermission(app, "android.permission.READ_PHONE_STATE");
                if(checkSelfPermission !=PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }else{
                int checkSelfPermission = ActivityCompat.checkSelfPermission(app, "android.permission.READ_PRIVILEGED_PHONE_STATE");
                if(checkSelfPermission !=PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }

            try {
                TelephonyManager tm = (TelephonyManager) app.getSystemService(app.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    deviceId = tm.getDeviceId();
                } else {
                    Class clazz = tm.getClass();
                    // Integer.TYPE selects the primitive int overload, not one taking Integer.
                    Method getImeiMethod = clazz.getMethod("getImei", new Class[]{Integer.TYPE});
                    deviceId = (String) getImeiMethod.invoke(tm, slotId);
                }
            }catch(Exception e)
            {
                e.printStackTrace();
            }

            Log.d("getDeviceId", slotId + " -> " + deviceId);

            if(deviceId == null) {
                return "";
            }

            return deviceId;
        }

        /**
         * From API 26 it reads the state of slot arg. Earlier it reads the default SIM, and arg is
         * only logged. The switch only logs a description, and the raw TelephonyManager constant
         * is returned unchanged.
         */
        public static int getSimState(int arg){
            Log.d("getSimState", "entry double" + arg);

            TelephonyManager tm = (TelephonyManager) app.getSystemService(app.TELEPHONY_SERVICE);

            int simState = TelephonyManager.SIM_STATE_UNKNOWN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                simState = tm.getSimState(arg);
            } else {
                simState = tm.getSimState();
            }

            switch (simState) {
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    Log.d("getSimState", "simState:未知状态");
                    break;
                case TelephonyManager.SIM_STATE_READY:
                    Log.d("getSimState", "simState:良好");
                    break;
                case TelephonyManager.SIM_STATE_ABSENT:
                    Log.d("getSimState", "simState:无卡");
                    break;
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    Log.d("getSimState", "simState:需要PIN解锁");
                    break;
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    Log.d("getSimState", "simState:需要PUK解锁");
                    break;
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    Log.d("getSimState", "simState:需要NetworkPIN解锁");
                    break;
                default:
                    break;
            }
            Log.d("getSimState", "simState:" + simState);
            return simState;
        }

        /**
         * Cached by init. Before that it is null, so cpy2clp does nothing and getValueFromClp
         * returns "".
         */
        private static ClipboardManager _clipBoardMgr;
        /**
         * Writes on the calling thread with the cached manager, unlike toCopy, which fetches a
         * manager on the UI thread.
         */
        public static void cpy2clp(String text) {
            ClipData data = ClipData.newPlainText("simple text", text);
            if (_clipBoardMgr != null)
                _clipBoardMgr.setPrimaryClip(data);
        }

        public static String getValueFromClp() {
            if (_clipBoardMgr == null)
                return "";

            if (!_clipBoardMgr.hasPrimaryClip())
                return "";

            ClipData data = _clipBoardMgr.getPrimaryClip();
            String value = "";
            // Concatenates the text of every item, with coerceToText turning non-text items into
            // text. For example, items "a" and "b" give "ab".
            for (int i = 0, t = data.getItemCount(); i < t; ++i) {
                value += data.getItemAt(i).coerceToText(app);
            }
            return value;
        }

        /**
         * Skips devices without a vibrator. The int duration widens to the long parameter.
         */
        public static void vibrate(final int milliSeconds) {
            Vibrator localVibrator = (Vibrator) app.getSystemService(app.VIBRATOR_SERVICE);
            if (localVibrator.hasVibrator())
                localVibrator.vibrate(milliSeconds);
        }

        public static void showToast(String str){
            final String message = str;
            // The toast is built on the UI thread through runOnUiThread. The final local lets the
            // anonymous Runnable capture the message.
            app.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Returns silently when init has not run. Otherwise it works on the UI thread, and a
         * missing file only produces a toast naming the path.
         */
        public static void installapk(String str){
            if (app == null) {
                return;
            }

            final String apkPath = str;
            app.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    File file = new File(apkPath);
                    if(!file.exists()) {
                        Toast.makeText(app, "安装文件不存在: " + apkPath, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent intent = new Intent();
                    // From API 24, file URIs passed to other apps throw FileUriExposedException.
                    // The APK is therefore shared through a FileProvider whose authority is the
                    // package name plus ".fileprovider", with a temporary read grant.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String packageName = app.getApplicationInfo().packageName;
                        Uri apkUri = FileProvider.getUriForFile(app, packageName + ".fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        app.startActivity(intent);
                    } else{
                        // Make the file readable by the package installer
                        try {
                            String[] command_array = {"chmod" , "604", apkPath};
                            Runtime.getRuntime().exec(command_array);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // On older levels the installer receives a plain file URI built from the
                        // path.
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
                        app.startActivity(intent2);
                    }
                }
            });

        }

        /**
         * Returns false for a null or empty name, or when getPackageInfo throws
         * NameNotFoundException; otherwise it returns true.
         */
        static public boolean checkAppInstalled(String packageName) {
            Log.d("systoolds", "checkAppInstalled " + packageName);
            if (packageName == null || "".equals(packageName))
                return false;
            PackageInfo packageInfo;
            try {
                packageInfo = app.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
            if (packageInfo == null) {
                return false;
            } else {
                Log.d("systoolds", "checkAppInstalled true");
                return true;
            }
        }

        public static void startApp(String str) {
            Log.d("startApp", str);
            // The launch intent is null when the package is absent or has no launcher activity. In
            // that case nothing starts.
            Intent intent= app.getPackageManager().getLaunchIntentForPackage(str);
            if (intent != null)
                app.startActivity(intent);
        }

        /**
         * Returns the absolute path of the system download cache directory.
         */
        public static String getDownloadCacheDirectory() {
            return Environment.getDownloadCacheDirectory().getAbsolutePath();
        }

        /**
         * Returns "" when external storage is not mounted or the directory is null. type is one of
         * the Environment.DIRECTORY_ names.
         */
        public static String getExternalStoragePublicDirectory(String type) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Log.w("DragonSky", "getExternalStoragePublicDirectory: no sdcard");
                return "";
            }

            File file = Environment.getExternalStoragePublicDirectory(type);
            if (file == null)
                return "";

            return file.getAbsolutePath();
        }

        public static String getOAID(){
            return szOAID;
        }

        public static String getAndroidVer(){
            // SDK_INT as decimal text, so level 28 gives "28".
            String ver = "" + Build.VERSION.SDK_INT;
            Log.w("SysTools", ver);
            return ver;
        }

        /**
         * Returns true when there is no default light sensor, in which case the logged value is
         * "null".
         */
        public static boolean isFeatures(){
            SensorManager sensorManager = (SensorManager) app.getSystemService(app.SENSOR_SERVICE);
            Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            String s = String.valueOf(lightSensor);
            Log.i("基带版本:", s);
            return lightSensor == null;
        }

        /**
         * Install time in epoch milliseconds as text. It is "0" if the lookup throws.
         */
        public static String getPackageFirstInstallTime() {
            String packageName = app.getPackageName();
            long firstInstallTime = 0;
            try {
                firstInstallTime = app.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("AppActivity", "getPackageFirstInstallTime " + firstInstallTime);
            return "" + firstInstallTime;
        }

        /**
         * Last update time in epoch milliseconds as text, or "0" if the lookup throws.
         */
        public static String getPackageLastUpdateTime() {
            String packageName = app.getPackageName();
            long lastUpdateTime = 0;
            try {
                lastUpdateTime = app.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("AppActivity", "getPackageLastUpdateTime " + lastUpdateTime);
            return "" + lastUpdateTime;
        }

        public static void toCopy(String str){
            Log.d("yzdh2", "copy"+str);
            final String text = str;
            // Fetches the clipboard service on the UI thread instead of using the cached manager,
            // then shows a long toast.
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager cmb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", text));
                    Toast.makeText(app, "复制成功", Toast.LENGTH_LONG).show();
                }
            });

        }

        public static void phoneVibrate(int i) {
            Log.d("yzdh2", "phoneVibrate" + i);
            final int income = i;
            // Posts to the GL thread, not the UI thread, and unlike vibrate it does not check
            // hasVibrator.
            app.runOnGLThread(new Runnable() {
                public void run() {
                    Vibrator localVibrator = (Vibrator) app.getSystemService(app.VIBRATOR_SERVICE);
                    localVibrator.vibrate(income);
                }
            });

        }

        public static String getVer() {
            // Reads the app_version string resource.
            return app.getString(R.string.app_version);
        }

        public static String getChannel(){
            String channel = null;
            try {
                ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                // Uses toString, so non-string values such as a number are also accepted. Missing
                // meta-data or NameNotFoundException gives "1".
                if (appInfo.metaData.get("APK_CHANNEL") != null) {
                    channel = appInfo.metaData.get("APK_CHANNEL").toString();
                }

                Log.d("SysTools", "getChannel " + channel);

                if (null != channel) {
                    return channel;
                }else {
                    return "1";
                }

            } catch (PackageManager.NameNotFoundException e) {
                return "1";
            }
        }

        public static String getOpenUpdate(){
            String value = null;
            try {
                ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                // getString yields null for a non-string value, which falls back to "1" like a
                // missing key.
                value = appInfo.metaData.getString("OPEN_UPDATE");
                Log.d("AppActivity", "getOpenUpdate " + value);
                if (null != value) {
                    return value;
                }else {
                    return "1";
                }

            } catch (PackageManager.NameNotFoundException e) {
                return "1";
            }
        }
    }

}
