// Stand-in for the ad SDK's constants: the show scenes that the game names.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        /**
         * Only two scenes are defined here, while the SDK's RitScenes enum holds many more.
         */
        CUSTOMIZE_SCENES, GAME_GIFT_BONUS
    }
}
