/*
 * Holds a single string field, codeNum, which is null until setCodeNum runs.
 */
package com.cw.sdklibrary.bean.net;

/**
 * 功能：开团记录
 */
public class TuanActionRecord {

    private String codeNum;

    public String getCodeNum() {
        return codeNum;
    }

    public void setCodeNum(String codeNum) {
        this.codeNum = codeNum;
    }
}
