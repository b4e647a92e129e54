/*
 * Response holder for a single leaderboard RankRecord. It is preset to a new RankRecord, so
 * getRankRecord returns non-null until setRankRecord replaces it.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.RankRecord;

/**
 * 功能：排行榜数据类
*/
public class RankRecordBean extends BaseBean {

    private RankRecord rankRecord = new RankRecord();

    public RankRecord getRankRecord() {
        return rankRecord;
    }

    public void setRankRecord(RankRecord rankRecord) {
        this.rankRecord = rankRecord;
    }

}
