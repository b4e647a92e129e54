/*
 * Ad kinds; V2AdType maps server codes onto these names.
 */
package com.valdavo.bean;

/**
 * 广告类型。
 */
public enum AdTypeEnum {
    splash, banner, rewardvideo, cp, xxl, fullvideo
}
