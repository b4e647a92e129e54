/*
 * Response holder for a list of gold-coin BonuRecord entries. The list starts empty rather than
 * null, but the setter can replace it with any list, including null.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.BonuRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：金币记录列表数据类
 */
public class BonuRecordListBean extends BaseBean {

    private List<BonuRecord> gameGoldRecords = new ArrayList<BonuRecord>();

    public List<BonuRecord> getBonuRecordList() {
        return gameGoldRecords;
    }

    public void setBonuRecordList(List<BonuRecord> gameGoldRecords) {
        this.gameGoldRecords = gameGoldRecords;
    }
}
