/*
 * Mutable data holder for one user's values: an id, a red-packet amount, gold, payment and profile
 * strings, invite data, a list of special amounts, and daily and ad-code counters. Numeric fields
 * are boxed so an absent value is null, and every numeric getter maps null to 0 so callers receive
 * primitives. String fields start as "" and isBindInvite starts as false. clone gives a shallow
 * copy that shares moneySpecialList with the original.
 */
package com.cw.sdklibrary.bean.net;

import java.util.ArrayList;
import java.util.List;

public class User implements Cloneable {
    private String uid = "";//用户id
    private Float redpacket; //用户当前的红包金额（可提现金额：p）
    private Integer gold;//用户当前的金币数量r，根据系统设置的金币兑换比率来换算红包（比率r：p）
    private String realName = ""; //真实姓名
    private String alipayAccount = ""; //支付宝账号
    private String wxAccount = ""; //微信账号
    private String wxOpenid = ""; //微信openID
    private String nickname = ""; //昵称
    private String avatar = ""; //头像地址
    private String inviteCode = ""; // 用户自己的邀请码（介绍人分成时用到）
    private Integer inviteNumber; //用户邀请记录已经邀请的人数
    private Boolean isBindInvite = false; //是否绑定邀请码

    public List<Float> getMoneySpecialList() {
        return moneySpecialList;
    }

    public void setMoneySpecialList(List<Float> moneySpecialList) {
        this.moneySpecialList = moneySpecialList;
    }

    /**
     * Starts as an empty list. The getter returns this same list object and the setter stores the
     * given reference, so changes through either are seen by this instance, and after clone by its
     * copy too.
     */
    private List<Float> moneySpecialList = new ArrayList<>();//特殊档位的金额列表
    private Integer freeGoldCount;//当天用户已经领取的金币
    private Integer signTimes;//用户当天已经完成的打卡次数
    private Integer maxScore;//最高分
    private Integer gameLevelTimes;//用户当天已经完成的游戏关卡数
    private Integer adCodeNum; //已经参加码总数
    private Integer adCodeIndex; //已经抽奖码总数
    private Integer adCodeNeedIndex; //抽奖需要码数
    private Integer adCodeMaxNum; //最大码数
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Null reads as 0f. setRedpacket takes a primitive float, so once it has been called this
     * field can no longer be null; it is null only before any set.
     */
    public float getRedpacket() {
        return redpacket == null ? 0f : redpacket;
    }

    public void setRedpacket(float redpacket) {
        this.redpacket = redpacket;
    }

    public int getGold() {
        return gold == null ? 0 : gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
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

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInviteNumber() {
        return inviteNumber == null ? 0 : inviteNumber;
    }

    public void setInviteNumber(Integer inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    /**
     * Unlike the numeric getters, this returns the boxed Boolean unchanged. After
     * setIsBindInvite(null) it returns null, and using that result directly in a condition throws
     * NullPointerException.
     */
    public Boolean getIsBindInvite() {
        return isBindInvite;
    }

    public void setIsBindInvite(Boolean bindInvite) {
        isBindInvite = bindInvite;
    }

    public int getFreeGoldCount() {
        return freeGoldCount == null ? 0 : freeGoldCount;
    }

    public void setFreeGoldCount(Integer freeGoldCount) {
        this.freeGoldCount = freeGoldCount;
    }

    public int getSignTimes() {
        return signTimes == null ? 0 : signTimes;
    }

    public void setSignTimes(Integer signTimes) {
        this.signTimes = signTimes;
    }

    public int getMaxScore() {
        return maxScore == null ? 0 : maxScore;
    }

    public void setMaxScore(Integer maxScore) {
        this.maxScore = maxScore;
    }

    public int getGameLevelTimes() {
        return gameLevelTimes == null ? 0 : gameLevelTimes;
    }

    public void setGameLevelTimes(Integer gameLevelTimes) {
        this.gameLevelTimes = gameLevelTimes;
    }

    public int getAdCodeNum() {
        return adCodeNum == null ? 0 : adCodeNum;
    }

    public void setAdCodeNum(Integer adCodeNum) {
        this.adCodeNum = adCodeNum;
    }

    public int getAdCodeIndex() {
        return adCodeIndex == null ? 0 : adCodeIndex;
    }

    public void setAdCodeIndex(Integer adCodeIndex) {
        this.adCodeIndex = adCodeIndex;
    }

    public int getAdCodeNeedIndex() {
        return this.adCodeNeedIndex == null ? 0 : this.adCodeNeedIndex;
    }

    public void setAdCodeNeedIndex(Integer adCodeNeedIndex) {
        this.adCodeNeedIndex = adCodeNeedIndex;
    }

    public int getAdCodeMaxNum() {
        return adCodeMaxNum == null ? 0 : adCodeMaxNum;
    }

    public void setAdCodeMaxNum(Integer adCodeMaxNum) {
        this.adCodeMaxNum = adCodeMaxNum;
    }

    /**
     * Object.clone copies each field value, so strings and boxed numbers are shared but immutable,
     * while moneySpecialList is the same list object in both copies; adding to one copy's list
     * shows in the other. Because User implements Cloneable, the CloneNotSupportedException branch
     * is not taken here; if it were, the method would return this same instance rather than a
     * copy.
     */
    @Override
    public User clone() {
        try {
            return (User) super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

}
