/*
 * Holds one version reply: download url, description, version name, and the int fields force and
 * versionCode.
 */
package com.cw.sdklibrary.bean.net;

/**
 * 功能：游戏版本信息
 */
public class GameAppVersion {

    private String url;
    /**
     * A plain int that this class gives no meaning to; it reads 0 until setForce runs.
     */
    private int force;
    private String descr;
    private String versionName;
    /**
     * An int, as ActivityHolder.getAppVersionCode returns, so the two compare numerically; note
     * that method also gives 0 when the lookup fails.
     */
    private int versionCode;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
