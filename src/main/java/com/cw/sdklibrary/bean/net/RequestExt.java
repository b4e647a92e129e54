/*
 * Gathers the optional values one request may carry into a single object with getters and setters:
 * paging, history, reward type and gold amount, score and game level, a start and end time, an
 * invite code to bind and a withdrawal amount. Every primitive field starts at 0 and
 * bindInviteCode at null, so a caller sets only the ones its request needs.
 */
package com.cw.sdklibrary.bean.net;

/**
 * 功能：请求扩展参数（分页、奖励、积分、邀请码、提现金额）
 */
public class RequestExt {

    /**
     * Unlike Args, paging has no defaults here: a RequestExt left unset carries page 0 and page
     * size 0.
     */
    private int pageNo;
    private int pageSize;
    private int history;
    private int rewardType;
    private int goldReward;
    private int score;
    private int gameLevel;
    /**
     * The times are longs and withdrawMoney a float; this class does no range, sign or unit checks
     * on any of them.
     */
    private long startTime;
    private long endTime;
    private String bindInviteCode;
    private float withdrawMoney;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getGoldReward() {
        return goldReward;
    }

    public void setGoldReward(int goldReward) {
        this.goldReward = goldReward;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getGameLevel() {
        return gameLevel;
    }

    public void setGameLevel(int gameLevel) {
        this.gameLevel = gameLevel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getBindInviteCode() {
        return bindInviteCode;
    }

    public void setBindInviteCode(String bindInviteCode) {
        this.bindInviteCode = bindInviteCode;
    }

    public float getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(float withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }
}
