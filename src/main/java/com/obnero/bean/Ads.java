package com.obnero.bean;

import java.util.List;

/**
 * The ad server's reply: code 0 or less is success.
 */
public class Ads {
    private int code;
    private String msg;
    private List<Ad> ads;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Ad> getAds() {
        return ads;
    }
}
