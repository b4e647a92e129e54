/*
 * Holds SDK-wide static settings and the signed-in user's data, and derives the in-app currency
 * label and icon. getCurrencyName caches the server-supplied gold alias in SpUtils when one is
 * present, and getCurrencyIconRes builds on it.
 */
package com.cw.sdklibrary.base;

import android.text.TextUtils;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.util.SpUtils;
import com.google.gson.Gson;

public class AppConfig {
    public static String defaultCooId = "";
    public static String defaultChannelId = "default";
    public static String cooId = defaultCooId;
    public static String channel = defaultChannelId;

    public static UserDataBean userData;
    public static Gson gson = new Gson();

    public static String appId = "YOUR_APP_ID";
    public static String appSecret = "YOUR_APP_SECRET";
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";

    public static String apiKey = "YOUR_API_KEY";
    public static String apiSecret = "YOUR_API_SECRET";
    public static String umengAppKey = "YOUR_UMENG_APP_KEY";
    public static String umengSecret = "YOUR_UMENG_MESSAGE_SECRET";

    public static String getCurrencyName(){
        // Only a non-empty alias from userData is stored, under the key goldAlias; the returned
        // label stays the fixed string below either way.
        if(userData!=null&&userData.getData()!=null&&!TextUtils.isEmpty(userData.getData().getGoldAlias())){
            SpUtils.getInstance(CWJSDK.app).putString3( "goldAlias",
                    userData.getData().getGoldAlias());
        }else{
            if(TextUtils.isEmpty(SpUtils.getInstance(CWJSDK.app).getString("goldAlias"))){
            }
        }
        return "钻石";
    }
    public static int getCurrencyIconRes(){
        // The icon follows the label: a name containing 钻石 picks the cw_icon_zuanshi mipmap, and
        // calling this also triggers getCurrencyName's alias write.
        if(getCurrencyName().contains("钻石")){
            return R.mipmap.cw_icon_zuanshi;
        }else{
            return R.mipmap.jinbi_icon_qiandao_default;
        }
    };
}
