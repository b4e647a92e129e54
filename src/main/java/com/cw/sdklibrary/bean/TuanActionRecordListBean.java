/*
 * Response holder for a list of opened-team records together with one User. The list starts empty
 * and the User starts as a new User, so callers get non-null values until a setter replaces them.
 * The single User sits beside the list rather than inside each record.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.TuanActionRecord;
import com.cw.sdklibrary.bean.net.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：开团记录列表数据类
 */
public class TuanActionRecordListBean extends BaseBean {

    private List<TuanActionRecord> tuanActionRecordList = new ArrayList<TuanActionRecord>();// 记录信息

    private User user = new User();// 用户信息

    public List<TuanActionRecord> getTuanActionRecordList() {
        return tuanActionRecordList;
    }

    public void setTuanActionRecordList(List<TuanActionRecord> tuanActionRecordList) {
        this.tuanActionRecordList = tuanActionRecordList;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
