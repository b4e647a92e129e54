/*
 * Response holder for a leaderboard list of RankRecord entries. The list starts empty, and the
 * getter returns the stored list itself, so adding to it changes this bean.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.RankRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：排行榜列表数据类
*/
public class RankRecordListBean extends BaseBean {

    private List<RankRecord> rankRecordList = new ArrayList<>();

    public List<RankRecord> getRankRecordList() {
        return rankRecordList;
    }

    public void setRankRecordList(List<RankRecord> rankRecordList) {
        this.rankRecordList = rankRecordList;
    }

}
