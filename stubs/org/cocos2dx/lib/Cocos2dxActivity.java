// Stand-in for the Cocos2d-x engine's host activity: no native engine and no GL renderer run here.
// It builds the frame that holds the view from onCreateView, and the UI thread stands for the GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;

    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.addView(onCreateView());
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(Runnable runnable) {
        // From the UI thread this runs the task at once, where the engine queues it for the GL
        // thread.
        runOnUiThread(runnable);
    }
}
