package com.valdavo.util;

/**
 * Holds the enum switch tables for AdTypeEnum and SdkTypeEnum used in this package.
 */
final class EnumSwitchMaps {
}
