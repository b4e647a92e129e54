/*
 * Mutable data holder for one item with ids, a code count, a price, a countdown, a status and
 * details of the latest winner. Most string fields start as "", so they read as empty text rather
 * than null until set. tuanManagerId, winnerUserId and icon have no initial value and read as
 * null. Several int fields are exposed through Integer getters and setters, which box on read and
 * unbox on write. Beyond these defaults the class keeps no rules between fields.
 */
package com.cw.sdklibrary.bean.net;

public class TuanAction {
    /**
     * Holds the class's simple name as a constant string.
     */
    public static final String ShortName = "TuanAction";
    private int id;
    private int baseId;
    private boolean isOpen;  //第一次是否点击
    private int coupon;
    private String tuanManagerId;
    private String tuanManagerAvatar = ""; //最新对的团长头像
    private String tuanIndex = "";
    private String tuanCode = "";
    private int codeCount;
    private int liveSecond;
    private boolean isDone;
    private int codePrice;
    private String descr = "";
    private String winnerCodeNum = ""; //最新的中奖码
    private String winnerUserId; //最新中奖用户
    private String winnerUserName = ""; //最新中奖用户昵称
    private String winnerUserAvatar = ""; //最新中奖用户头像
    private String addTime = ""; //中奖时间
    private int winnerPoint;
    private int progressIndex;
    /**
     * A new instance reads status 3 until setStatus is called; setStatus stores any int as given,
     * without checking it against the three listed codes.
     */
    private int status = 3; //1:进行中, 2: 成功, 3: 失败

    private String icon;
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }



    private String userCodeNum = "";//人的码
    public String getUserCodeNum() {  return userCodeNum;  }
    public void setUserCodeNum(String userCodeNum) {   this.userCodeNum = userCodeNum; }


    public String getTuanManagerAvatar() {
        return tuanManagerAvatar;
    }

    public void setTuanManagerAvatar(String tuanManagerAvatar) {
        this.tuanManagerAvatar = tuanManagerAvatar;
    }

    public String getWinnerUserAvatar() {
        return winnerUserAvatar;
    }

    public void setWinnerUserAvatar(String winnerUserAvatar) {
        this.winnerUserAvatar = winnerUserAvatar;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getProgressIndex() {
        return progressIndex;
    }

    public void setProgressIndex(int progressIndex) {
        this.progressIndex = progressIndex;
    }

    /**
     * The backing field is a primitive int that is boxed on read, so this getter never returns
     * null; getLiveSecond and getCodePrice behave the same way.
     */
    public Integer getWinnerPoint() {
        return winnerPoint;
    }

    public String getWinnerUserId() {
        return winnerUserId;
    }

    public void setWinnerUserId(String winnerUserId) {
        this.winnerUserId = winnerUserId;
    }

    /**
     * The Integer argument is unboxed into an int field, so passing null throws
     * NullPointerException. The same holds for setLiveSecond and setCodePrice.
     */
    public void setWinnerPoint(Integer winnerPoint) {
        this.winnerPoint = winnerPoint;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBaseId() {
        return baseId;
    }

    public void setBaseId(int baseId) {
        this.baseId = baseId;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean open) {
        isOpen = open;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public String getTuanManagerId() {
        return tuanManagerId;
    }

    public void setTuanManagerId(String tuanManagerId) {
        this.tuanManagerId = tuanManagerId;
    }

    public String getTuanIndex() {
        return tuanIndex;
    }

    public void setTuanIndex(String tuanIndex) {
        this.tuanIndex = tuanIndex;
    }

    public String getTuanCode() {
        return tuanCode;
    }

    public void setTuanCode(String tuanCode) {
        this.tuanCode = tuanCode;
    }

    public int getCodeCount() {
        return codeCount;
    }

    public void setCodeCount(int codeCount) {
        this.codeCount = codeCount;
    }

    public Integer getLiveSecond() {
        return liveSecond;
    }

    public void setLiveSecond(Integer liveSecond) {
        this.liveSecond = liveSecond;
    }

    public boolean getIsDone() {
        return isDone;
    }

    public void setIsDone(boolean done) {
        isDone = done;
    }

    public Integer getCodePrice() {
        return codePrice;
    }

    public void setCodePrice(Integer codePrice) {
        this.codePrice = codePrice;
    }

    public String getWinnerCodeNum() {
        return winnerCodeNum;
    }

    public void setWinnerCodeNum(String winnerCodeNum) {
        this.winnerCodeNum = winnerCodeNum;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getWinnerUserName() {
        return winnerUserName;
    }

    public void setWinnerUserName(String winnerUserName) {
        this.winnerUserName = winnerUserName;
    }


    /**
     * Starts at 3 rather than 0, so an instance that never has setCdSecond called still reports 3.
     */
    private int cdSecond = 3; //倒计时等待时长
    public int getCdSecond() {  return cdSecond;  }
    public void setCdSecond(int cdSecond) {  this.cdSecond = cdSecond;  }


    /**
     * Starts at 0, the same value an int field would hold without an initializer.
     */
    private int nextActionId = 0;
    public int getNextActionId() {   return nextActionId;  }
    public void setNextActionId(int nextActionId) {  this.nextActionId = nextActionId;  }
}
