package com.cw.sdklibrary.base;

/**
 * A reply with no payload beyond its result.
 */
public class BaseResult extends BaseResponse {
}
