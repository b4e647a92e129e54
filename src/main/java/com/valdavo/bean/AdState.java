/*
 * A state-report item whose equality and hash both come from one key array of app id, slot id,
 * state and type, so equal reports merge in hash sets and maps.
 */
package com.valdavo.bean;

import java.util.Arrays;

/**
 * V1 广告状态上报项。
 */
public class AdState {
    private String appId;
    private String slotId;
    private int state;
    private int type;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Subclasses extend this array, and equals also requires the same runtime class, so an AdState
     * never equals a V2AdState.
     */
    Object[] key() {
        return new Object[]{appId, slotId, state, type};
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Arrays.equals(key(), ((AdState) o).key());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key());
    }
}
