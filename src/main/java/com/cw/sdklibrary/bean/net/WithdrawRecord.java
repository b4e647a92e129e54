/*
 * Mutable data holder for one record with an id, a gold amount, a money amount, a status code, a
 * description and a time string.
 */
package com.cw.sdklibrary.bean.net;

public class WithdrawRecord {
    private Integer id; //提现id
    private Integer withdrawGold;//提现金币
    private float withdrawMoney;
    private Integer status; //提现状态 ：0=待审核  1=发放中  2=到账  3=已驳回
    private String desc; //描述


    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    private String recordTime; //提现记录时间

    public float getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(float withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public int getId() {
        return id == null ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getWithdrawGold() {
        return withdrawGold == null ? 0 : withdrawGold;
    }

    public void setWithdrawGold(Integer withdrawGold) {
        this.withdrawGold = withdrawGold;
    }

    /**
     * An unset status reads as 1, not 0, so a record without a status is reported with the second
     * of the listed codes. id and withdrawGold read as 0 when unset.
     */
    public int getStatus() {
        return status == null ? 1 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
