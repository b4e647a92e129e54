package com.cw.sdklibrary.base;

/**
 * A reply with a payload.
 */
public class BaseBean extends BaseResponse {
}
