/*
 * Static getters and setters that keep gold counters and a deductible amount in the SpUtils store
 * for CWJSDK.app, under the keys "addGold_count", "addGold_number" and "redPacket". Each read
 * defaults to 0 when nothing has been stored.
 */
package com.cw.sdklibrary.util;

import com.cw.sdklibrary.CWJSDK;

/**
 * @description: 金币存贮相关
 **/
public final class GoldStore {

    public static int getAddGoldCount() {
       return  SpUtils.getInstance(CWJSDK.app).getInt("addGold_count", 0);
    }
    public static int getAddGoldNumber() {
        return  SpUtils.getInstance(CWJSDK.app).getInt("addGold_number",0);
    }
    public static void setAddGoldCount(int addGoldCount) {
        SpUtils.getInstance(CWJSDK.app).putInt3("addGold_count", addGoldCount);
    }
    public static void setAddGoldNumber(int addGoldNumber) {
        SpUtils.getInstance(CWJSDK.app).putInt3("addGold_number", addGoldNumber);
    }

    //可抵用金额
    public static void setRedPacket(float redpacket) {
        // Only positive amounts are written, so passing 0 or a negative value leaves the
        // previously stored amount in place.
        if (redpacket>0) {
            SpUtils.getInstance(CWJSDK.app).putFloat3("redPacket", redpacket);
        }
    }

    //抵用金额
    public static float getRedPacket(){
        return SpUtils.getInstance(CWJSDK.app).getFloat("redPacket", 0);
    }

}
