package com.cw.sdklibrary.enums;

/**
 * State of the share-bonus report after a reward video.
 */
public enum BonusStatusEnum {
    unRequest, requesting, success, fail
}
