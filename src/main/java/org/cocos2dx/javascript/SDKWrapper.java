/*
 * Fans each activity event out to a fixed list of SDKClass plug-ins, all held by one shared
 * instance that is made on first use. Every forwarding method is the same loop in list order. So
 * SysTools, TTSDK and UmentSDK see every event in that order, and an exception thrown by one
 * plug-in stops the event from reaching the plug-ins after it.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.rentetor.hitrun.AppActivity;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.service.SDKClass;

import sdk.TTSDK;
import sdk.UmentSDK;

/**
 * Holds the project's SDK plug-ins and hands each activity event on to every one of them. The
 * plug-ins exist from the start, because the engine asks for the GL view, and so calls
 * setGLSurfaceView, before the activity calls init.
 */
public class SDKWrapper {
    /**
     * Set by the first getInstance call and kept from then on, so every caller shares the same
     * plug-in objects.
     */
    private static SDKWrapper mInstance;
    /**
     * Arrays.asList gives a fixed-size list, so plug-ins can't be added or removed at run time.
     * The three plug-in objects are made together with the wrapper.
     */
    private final List<SDKClass> sdkClasses = Arrays.asList(new AppActivity.SysTools(), new TTSDK(), new UmentSDK());

    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    /**
     * Every plug-in gets the same context. The wrapper keeps no record of whether init has run, so
     * events sent before init still reach every plug-in.
     */
    public void init(Context context) {
        for (SDKClass sdk : sdkClasses) {
            sdk.init(context);
        }
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        for (SDKClass sdk : sdkClasses) {
            sdk.setGLSurfaceView(view, context);
        }
    }

    public void onResume() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onResume();
        }
    }

    public void onPause() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onPause();
        }
    }

    public void onDestroy() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onDestroy();
        }
    }

    /**
     * Every plug-in gets every result, whatever its request code, so a plug-in has to ignore codes
     * it did not issue itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onNewIntent(intent);
        }
    }

    public void onRestart() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onRestart();
        }
    }

    public void onStop() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onStop();
        }
    }

    public void onBackPressed() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onConfigurationChanged(newConfig);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onStart();
        }
    }
}
