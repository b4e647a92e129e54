/* Stand-in for the CSJ (Pangle China) ad SDK's TTAdConstant: the show scenes and ad orientations the code names. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int VERTICAL = 1;
    int HORIZONTAL = 2;

    enum RitScenes {
        CUSTOMIZE_SCENES, GAME_GIFT_BONUS
    }
}
