/*
 * Response holder for one opened-team TuanAction. It is preset to a new TuanAction, so the getter
 * returns non-null until setTuanAction stores another value.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.TuanAction;

/**
 * 功能：开团数据类
 */
public class TuanActionBean extends BaseBean {

    private TuanAction tuanAction = new TuanAction();

    public TuanAction getTuanAction() {
        return tuanAction;
    }

    public void setTuanAction(TuanAction tuanAction) {
        this.tuanAction = tuanAction;
    }

}
