/*
 * Plain holder of one friend entry: user id, nickname, avatar and the time of binding, each a
 * string that stays null until its setter runs.
 */
package com.cw.sdklibrary.bean.net;

/**
 * 功能：好友（绑定了我的邀请码的用户）
 */
public class Friends {

    private String uid;
    private String nickname;
    private String avatar;
    /**
     * Kept as text; this class does no date parsing, so any sorting by time has to parse it
     * elsewhere.
     */
    private String bindInviteTime;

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

    public String getBindInviteTime() {
        return bindInviteTime;
    }

    public void setBindInviteTime(String bindInviteTime) {
        this.bindInviteTime = bindInviteTime;
    }
}
