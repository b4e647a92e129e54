/*
 * Common request parameters. Each constructor first runs the inherited setDeviceProperty and then
 * setUser. It then writes paging or history values into the public ext object that is sent with
 * the request.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.SessionInfo;
import com.cw.sdklibrary.bean.net.RequestExt;

/**
 * 功能：基础公共参数类
 */
public class ArgsRequest extends SessionInfo {

    public RequestExt ext = new RequestExt();

    public ArgsRequest() {
        super();
        setDeviceProperty();
        setUser();

        ext.setPageNo(1);
        ext.setPageSize(20);
    }

    /**
     * Only history is set here, so pageNo and pageSize keep whatever RequestExt starts with. The
     * no-argument form instead sets them to 1 and 20.
     */
    public ArgsRequest(int history) {
        super();
        setDeviceProperty();
        setUser();

        ext.setHistory(history);
    }

    public ArgsRequest(int pageNo, int pageSize) {
        super();
        setDeviceProperty();
        setUser();

        ext.setPageNo(pageNo);
        ext.setPageSize(pageSize);
    }

    public ArgsRequest(int history, int pageNo, int pageSize) {
        super();
        setDeviceProperty();
        setUser();

        ext.setHistory(history);
        ext.setPageNo(pageNo);
        ext.setPageSize(pageSize);
    }

}
