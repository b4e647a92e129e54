/*
 * Mutable data holder for settings that are read together: gold and red-packet figures, a nested
 * WithdrawInfo, an image list, a share link, and counters and income figures for ad codes. Counts
 * and rewards are stored as boxed Integer, so an absent value stays null. Every int getter turns
 * that null into a default, so callers never unbox null themselves. The float fields are
 * primitives and read as 0 until set. No method depends on another, so the setters can be called
 * in any order.
 */
package com.cw.sdklibrary.bean.net;

import java.util.ArrayList;
import java.util.List;

public class ResponseExt {
    private Integer exchangeGold; //金币兑换比率
    private Integer inviteGoldReward; // 邀请奖励
    private String goldAlias; //金币别称

    private float redpacketLimit;      //提现的最低限额
    private float redpacketReward;     //打赏红包的金额
    private float redpacketRandomMax;  //用户每天领取红包的上限（随机）

    /**
     * Both references start as empty objects, so a fresh instance never returns null here. The
     * setters store whatever is passed, including null. The getters return the stored objects
     * themselves, so adding to the returned list changes this instance.
     */
    private WithdrawInfo withdrawInfo = new WithdrawInfo();
    private List<Image> images = new ArrayList<>();

    public String getGoldAlias() {
        return goldAlias;
    }

    public void setGoldAlias(String goldAlias) {
        this.goldAlias = goldAlias;
    }

    public float getRedpacketLimit() {
        return redpacketLimit;
    }

    public void setRedpacketLimit(float redpacketLimit) {
        this.redpacketLimit = redpacketLimit;
    }

    public float getRedpacketReward() {
        return redpacketReward;
    }

    public void setRedpacketReward(float redpacketReward) {
        this.redpacketReward = redpacketReward;
    }

    public float getRedpacketRandomMax() {
        return redpacketRandomMax;
    }

    public void setRedpacketRandomMax(float redpacketRandomMax) {
        this.redpacketRandomMax = redpacketRandomMax;
    }

    public WithdrawInfo getWithdrawInfo() {
        return withdrawInfo;
    }

    public void setWithdrawInfo(WithdrawInfo withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * Null and 0 both read as 1, so this value is never zero; for example, an unset field gives 1
     * and a stored 50 gives 50.
     */
    public int getExchangeGold() {
        return exchangeGold == null || exchangeGold == 0 ? 1 : exchangeGold;
    }

    public void setExchangeGold(Integer exchangeGold) {
        this.exchangeGold = exchangeGold;
    }

    private Integer freeGoldLimit; //每日无收益最大金币
    private Integer freeGoldReward;  //领取金币的奖励

    /**
     * Null reads as 0 here, unlike getExchangeGold; the Integer getters below follow the same
     * null-to-0 rule.
     */
    public int getInviteGoldReward() {
        return inviteGoldReward == null ? 0 : inviteGoldReward;
    }

    public void setInviteGoldReward(Integer inviteGoldReward) {
        this.inviteGoldReward = inviteGoldReward;
    }

    public int getFreeGoldLimit() {
        return freeGoldLimit == null ? 0 : freeGoldLimit;
    }

    public void setFreeGoldLimit(Integer freeGoldLimit) {
        this.freeGoldLimit = freeGoldLimit;
    }

    public int getFreeGoldReward() {
        return freeGoldReward == null ? 0 : freeGoldReward;
    }

    public void setFreeGoldReward(Integer freeGoldReward) {
        this.freeGoldReward = freeGoldReward;
    }

    private Integer historyAdCodeNum; //总共参与过几次动作
    private Integer allAdCodeNum; //全体用户总共获得的抽奖次数
    private Integer myAdCodeIncome; //我获得的佣金。动作领取失败时的每码佣金
    private Integer allAdCodeIncome; //全体用户总共获得的佣金。动作领取成功时的每码佣金
    /**
     * shareUrl and goldAlias have no initial value and no null guard in their getters, so both
     * read as null until set.
     */
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getHistoryAdCodeNum() {
        return historyAdCodeNum == null ? 0 : historyAdCodeNum;
    }

    public void setHistoryAdCodeNum(Integer historyAdCodeNum) {
        this.historyAdCodeNum = historyAdCodeNum;
    }

    public int getAllAdCodeNum() {
        return allAdCodeNum == null ? 0 : allAdCodeNum;
    }

    public void setAllAdCodeNum(Integer allAdCodeNum) {
        this.allAdCodeNum = allAdCodeNum;
    }

    public int getMyAdCodeIncome() {
        return myAdCodeIncome == null ? 0 : myAdCodeIncome;
    }

    public void setMyAdCodeIncome(Integer myAdCodeIncome) {
        this.myAdCodeIncome = myAdCodeIncome;
    }

    public int getAllAdCodeIncome() {
        return allAdCodeIncome == null ? 0 : allAdCodeIncome;
    }

    public void setAllAdCodeIncome(Integer allAdCodeIncome) {
        this.allAdCodeIncome = allAdCodeIncome;
    }
}
