/*
 * Paging values with defaults of page 1 and 20 items per page, kept until a setter changes them.
 */
package com.cw.sdklibrary.bean.net;

/**
 * 功能：分页参数
 */
public class Args {

    private int pageNo = 1;
    private int pageSize = 20;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
