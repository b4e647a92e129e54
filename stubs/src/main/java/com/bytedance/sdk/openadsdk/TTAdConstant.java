/* Stand-in for the CSJ (Pangle China) ad SDK's TTAdConstant: the show scenes the code names. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    enum RitScenes {
        CUSTOMIZE_SCENES, GAME_GIFT_BONUS
    }
}
