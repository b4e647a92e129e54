/*
 * A bean holding one platform's settings from the V1 reply: the type code, app id, app key and one
 * slot id per ad kind. It has getters and setters only; ResponseData carries a list of these as
 * its queue.
 */
package com.valdavo.bean;

/**
 * V1 广告参数：一个平台（type 1-8）的应用 id 与各广告位 id。
 */
public class AdParam {
    /**
     * The platform code 1-8 uses the same numbering as the SdkTypeEnum values.
     */
    private int type;
    private String appId;
    private String appKey;
    /**
     * Slot ids follow, one per ad kind; any of them stays null when the reply omits it.
     */
    private String cpId;
    private String bannerId;
    private String kpId;
    private String jlSpId;
    private String xxlId;
    private String spId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getKpId() {
        return kpId;
    }

    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public String getJlSpId() {
        return jlSpId;
    }

    public void setJlSpId(String jlSpId) {
        this.jlSpId = jlSpId;
    }

    public String getXxlId() {
        return xxlId;
    }

    public void setXxlId(String xxlId) {
        this.xxlId = xxlId;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }
}
