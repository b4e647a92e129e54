/*
 * Response holder that pairs two lists for free team-up: TuanBase team entries and TuanAction
 * opened-team entries. Both start as empty lists, so callers can iterate them until a setter
 * stores something else. The two lists are independent, and nothing here keeps them in step.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.TuanAction;
import com.cw.sdklibrary.bean.net.TuanBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：自由组队列表数据类
 */
public class FreedomGroundListBean extends BaseBean {

    private List<TuanBase> tuanBaseList = new ArrayList<>();
    private List<TuanAction> tuanActionList = new ArrayList<>();

    public List<TuanBase> getTuanBaseList() {
        return tuanBaseList;
    }

    public void setTuanBaseList(List<TuanBase> tuanBaseList) {
        this.tuanBaseList = tuanBaseList;
    }

    public List<TuanAction> getTuanActionList() {
        return tuanActionList;
    }

    public void setTuanActionList(List<TuanAction> tuanActionList) {
        this.tuanActionList = tuanActionList;
    }
}
