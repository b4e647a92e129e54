/*
 * The values are strings "1" to "8"; V2AdSrc finds a platform by comparing them with its integer
 * type.
 */
package com.valdavo.bean;

/**
 * 广告平台，value 为服务端的平台类型码（V1 顺序串中的值）。
 */
public enum SdkTypeEnum {
    GDT("1"), XD("2"), CSJ("3"), TW("4"), KS("5"), YM("6"), CS("7"), MTG("8");

    private final String value;

    SdkTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
