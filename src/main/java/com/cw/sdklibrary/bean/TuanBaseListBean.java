/*
 * Response holder for a list of TuanBase team entries. The list starts as an empty ArrayList, and
 * the setter may swap in any list.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.TuanBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：团队列表数据类
 */
public class TuanBaseListBean extends BaseBean {

    private List<TuanBase> tuanBaseList = new ArrayList<TuanBase>();

    public List<TuanBase> getTuanBaseList() {
        return tuanBaseList;
    }

    public void setTuanBaseList(List<TuanBase> tuanBaseList) {
        this.tuanBaseList = tuanBaseList;
    }
}
