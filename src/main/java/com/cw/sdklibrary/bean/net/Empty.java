package com.cw.sdklibrary.bean.net;

/**
 * 功能：空列表占位项
 */
public class Empty {
}
