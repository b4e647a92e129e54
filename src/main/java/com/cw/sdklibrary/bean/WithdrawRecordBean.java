/*
 * Carries a list of WithdrawRecord entries on top of BaseBean; the field starts as an empty
 * ArrayList, so the getter returns null only after setWithdrawRecordList(null).
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.WithdrawRecord;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：提现记录列表数据类
 */
public class WithdrawRecordBean extends BaseBean {

    private List<WithdrawRecord> withdrawRecordList = new ArrayList<>();

    public List<WithdrawRecord> getWithdrawRecordList() {
        return withdrawRecordList;
    }

    public void setWithdrawRecordList(List<WithdrawRecord> withdrawRecordList) {
        this.withdrawRecordList = withdrawRecordList;
    }
}
