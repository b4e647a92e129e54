/*
 * Response holder for a list of opened-team TuanAction entries. It starts as an empty ArrayList,
 * and the getter hands back that same list, not a copy.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.TuanAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：开团列表数据类
 */
public class TuanActionListBean extends BaseBean {

    private List<TuanAction> tuanActionList = new ArrayList<TuanAction>();

    public List<TuanAction> getTuanActionList() {
        return tuanActionList;
    }

    public void setTuanActionList(List<TuanAction> tuanActionList) {
        this.tuanActionList = tuanActionList;
    }

}
