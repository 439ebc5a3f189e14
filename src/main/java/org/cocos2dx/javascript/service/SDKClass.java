/*
 * Gives all fourteen plug-in hooks an empty default, so SDKWrapper can call each hook on each
 * plug-in, and a plug-in that overrides none takes every event without effect.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Base of every SDK plug-in. SDKWrapper hands each activity event to every plug-in through these
 * methods; each does nothing here, so a plug-in overrides only what it needs.
 */
public abstract class SDKClass {
    /**
     * The class is abstract though it declares no abstract method, so it can only be subclassed,
     * never made on its own.
     */
    public void init(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * The hook returns void, so a plug-in can't stop the result from reaching the plug-ins after
     * it in SDKWrapper's list.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }
}
