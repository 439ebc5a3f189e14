// Stand-in for the share SDK's platform keys: no platform is reached, so no key is kept.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
        // No platform is reached, so the keys are not needed.
    }
}
