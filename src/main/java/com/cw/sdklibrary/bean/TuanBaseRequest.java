/*
 * Request parameters for team-list queries. Each constructor runs the inherited setDeviceProperty
 * and then setUser. It then sets the private TuanBase filter and, in the paged forms, pageNo and
 * pageSize on the private Args object.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.SessionInfo;
import com.cw.sdklibrary.bean.net.Args;
import com.cw.sdklibrary.bean.net.TuanBase;

/**
 * 功能：团队列表请求参数类
 */
public class TuanBaseRequest extends SessionInfo {

    private TuanBase TuanBase = new TuanBase();// 团队信息

    private Args Args = new Args();

    /**
     * With no arguments isSystem is set to true, so new TuanBaseRequest() and new
     * TuanBaseRequest(true) fill the same fields.
     */
    public TuanBaseRequest() {// 查询固定团队
        super();
        setDeviceProperty();
        setUser();

        TuanBase.setIsSystem(true);
    }

    public TuanBaseRequest(boolean isSystem) {// 根据是否固定查询
        super();
        setDeviceProperty();
        setUser();

        TuanBase.setIsSystem(isSystem);
    }

    public TuanBaseRequest(Integer id, boolean isSystem, int pageNo, int pageSize) {// 根据id进行查询
        super();
        setDeviceProperty();
        setUser();

        TuanBase.setId(id);
        TuanBase.setIsSystem(isSystem);
        Args.setPageNo(pageNo);
        Args.setPageSize(pageSize);
    }

    public TuanBaseRequest(boolean isSystem, int pageNo, int pageSize) {// 根据分页和分页大小查询
        super();
        setDeviceProperty();
        setUser();

        TuanBase.setIsSystem(isSystem);
        Args.setPageNo(pageNo);
        Args.setPageSize(pageSize);
    }

    /**
     * The given TuanBase replaces the default one unchanged, so its isSystem value comes from the
     * caller, not from this class.
     */
    public TuanBaseRequest(TuanBase tuanBase) {
        super();
        setDeviceProperty();
        setUser();

        this.TuanBase = tuanBase;
    }

}
