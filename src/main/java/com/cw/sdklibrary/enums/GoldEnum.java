package com.cw.sdklibrary.enums;

/**
 * Kinds of gold reward.
 */
public enum GoldEnum {
    Game, Advert, Random, SignIn, GameLevel
}
