// Stand-in for the push SDK: no push service is reached; initialize records the start in the log.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        Log.i("PushManager", "initialize " + context.getPackageName());
    }
}
