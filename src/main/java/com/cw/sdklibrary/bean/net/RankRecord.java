/*
 * Holds one leaderboard entry: user id, nickname, avatar, score, score time and rewardGold.
 */
package com.cw.sdklibrary.bean.net;

/**
 * 功能：排行榜记录
 */
public class RankRecord {

    private String uid;
    private String nickname;
    private String avatar;
    /**
     * score and rewardGold are primitive ints, so an entry never given them reads 0 rather than
     * null, unlike the string fields.
     */
    private int score;
    /**
     * Text as received; ordering entries by time needs parsing elsewhere.
     */
    private String scoreTime;
    private int rewardGold;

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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getScoreTime() {
        return scoreTime;
    }

    public void setScoreTime(String scoreTime) {
        this.scoreTime = scoreTime;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }
}
