/*
 * Plain holder of one record's user id, nickname, avatar and time, all kept as strings; each field
 * stays null until its setter runs.
 */
package com.cw.sdklibrary.bean.net;

/**
 * 功能：分红记录
 */
public class BonuRecord {

    private String uid;
    private String nickname;
    private String avatar;
    /**
     * The time is kept as text as received; nothing here parses it into a date or number.
     */
    private String addTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
