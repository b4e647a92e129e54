/*
 * Response holder that pairs one opened-team record with a User. Both fields are preset to new
 * objects, so both getters return non-null until a setter stores null.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.TuanActionRecord;
import com.cw.sdklibrary.bean.net.User;

/**
 * 功能：开团记录数据类
 */
public class TuanActionRecordBean extends BaseBean {

    private TuanActionRecord TuanActionRecord = new TuanActionRecord();// 记录信息

    private User user = new User();// 用户信息

    public TuanActionRecord getTuanActionRecord() {
        return TuanActionRecord;
    }

    public void setTuanActionRecord(TuanActionRecord TuanActionRecord) {
        this.TuanActionRecord = TuanActionRecord;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
