/*
 * Holds isSystem and id as boxed types, so each can be null when unset.
 */
package com.cw.sdklibrary.bean.net;

/**
 * 功能：团队信息
 */
public class TuanBase {

    /**
     * Unboxing a null getIsSystem() into a boolean throws NullPointerException.
     */
    private Boolean isSystem;
    private Integer id;

    public Boolean getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(Boolean isSystem) {
        this.isSystem = isSystem;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
