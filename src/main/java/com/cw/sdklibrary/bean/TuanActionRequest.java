/*
 * Request parameters for opened-team queries. Every constructor first runs the inherited
 * setDeviceProperty and setUser. Depending on the overload, it then fills either the private
 * TuanAction filter or the paging fields of the public ext.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.SessionInfo;
import com.cw.sdklibrary.bean.net.RequestExt;
import com.cw.sdklibrary.bean.net.TuanAction;

/**
 * 功能：开团列表请求参数类
 */
public class TuanActionRequest extends SessionInfo {

    public RequestExt ext = new RequestExt();

    private TuanAction TuanAction = new TuanAction();// 开团信息

    public TuanActionRequest() {
        super();
        setDeviceProperty();
        setUser();

        // The no-argument form sets only the manager id, to an empty string. All other TuanAction
        // and ext fields keep their defaults.
        TuanAction.setTuanManagerId("");
    }

    public TuanActionRequest(int id) {// 根据id查询
        super();
        setDeviceProperty();
        setUser();

        TuanAction.setId(id);
    }

    public TuanActionRequest(int baseId, boolean isOpen) {
        super();
        setDeviceProperty();
        setUser();

        TuanAction.setBaseId(baseId);
        TuanAction.setIsOpen(isOpen);
    }

    /**
     * Two int arguments select this paging overload. The TuanAction filter stays a new, untouched
     * object.
     */
    public TuanActionRequest(int pageNo, int pageSize) {
        super();
        setDeviceProperty();
        setUser();

        ext.setPageNo(pageNo);
        ext.setPageSize(pageSize);
    }

    public TuanActionRequest(String tuanCode) {
        super();
        setDeviceProperty();
        setUser();

        TuanAction.setTuanCode(tuanCode);
    }

    /**
     * Stores the given TuanAction itself rather than a copy, so later changes made by the caller
     * show up in this request.
     */
    public TuanActionRequest(TuanAction tuanAction) {
        super();
        setDeviceProperty();
        setUser();

        this.TuanAction = tuanAction;
    }

    public TuanActionRequest(TuanAction tuanAction, int pageNo, int pageSize) {
        super();
        setDeviceProperty();
        setUser();

        this.TuanAction = tuanAction;
        ext.setPageNo(pageNo);
        ext.setPageSize(pageSize);
    }

}
