/*
 * Mutable data holder with a list of integer method codes, a list of float amounts and a
 * description text. Both lists start empty, while withdrawDesc reads as null until set. The
 * getters return the stored lists themselves, and the setters accept any reference, including
 * null.
 */
package com.cw.sdklibrary.bean.net;

import java.util.ArrayList;
import java.util.List;

public class WithdrawInfo {
    private List<Integer> withdrawMethod = new ArrayList<>(); // 支持的提现类型
    private List<Float> moneyGeneralList = new ArrayList<>(); // 提现最普通档位的金额列表（包括 - - - 最大金额的列表，需要获取用户可提现金额的范围之后再显示）
    private String withdrawDesc;

    public List<Integer> getWithdrawMethod() {
        return withdrawMethod;
    }

    public void setWithdrawMethod(List<Integer> withdrawMethod) {
        this.withdrawMethod = withdrawMethod;
    }

    public List<Float> getMoneyGeneralList() {
        return moneyGeneralList;
    }

    public void setMoneyGeneralList(List<Float> moneyGeneralList) {
        this.moneyGeneralList = moneyGeneralList;
    }

    public String getWithdrawDesc() {
        return withdrawDesc;
    }

    public void setWithdrawDesc(String withdrawDesc) {
        this.withdrawDesc = withdrawDesc;
    }
}
