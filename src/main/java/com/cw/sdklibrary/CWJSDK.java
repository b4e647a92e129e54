/*
 * Exposes the SDK's entry points as static methods that a host app calls once initSDK has stored
 * the Application and set up the third-party services. Most calls forward to a new ApiManager and
 * report back through the listener interfaces declared at the end of the class. The display calls
 * open the wallet, bonus, score or red-packet screens, and some of them first write the balance
 * into GoldStore. All state is static: the Application, the ApiManager behind the update dialog,
 * and the OAID values set from outside. addGold keeps game earnings in GoldStore until the tenth
 * call, then uploads the batch and may show a reward dialog.
 */
package com.cw.sdklibrary;

import app.dialog.GetGoldCoinDialog;
import app.dialog.InviteFriendDialog;
import app.dialog.RedPacketDialog;
import app.dialog.UserInfoPresenterImpl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.cw.sdklibrary.activity.CWScoreActivity;
import com.cw.sdklibrary.activity.CWShareBonusActivity;
import com.cw.sdklibrary.activity.CWWalletActivity1;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.enums.GoldEnum;
import com.cw.sdklibrary.util.ActivityHolder;
import com.cw.sdklibrary.util.AdFlags;
import com.cw.sdklibrary.util.ApiManager;
import com.cw.sdklibrary.util.AppReceiver;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.GoldStore;
import com.cw.sdklibrary.util.LoginUtil;
import com.cw.sdklibrary.util.SdkInitializer;
import com.umeng.socialize.UMShareAPI;

public class CWJSDK {

    /**
     * 全局的application的实例
     */
    public static  Application app = null;
    /**
     * 更新操作管理类
     */
    private static ApiManager mOperateUtil;

    private static AppReceiver mAppReceiver;

    /**
     * 设置app_id
     *
     * @param app_id
     */
    public static void setAppId(String app_id) {
        // Only stores the id in AppConfig; nothing else in this class reads appId.
        AppConfig.appId = app_id;
    }


    /**
     * 获取渠道
     */
    public static String getChannel() {
        return AppConfig.channel;
    }

    // 获取金币别名
    public static String getGoldAlias() {
        return AppConfig.getCurrencyName();
    }

    /**
     * 注意：在application中初始化sdk
     */
    @MainThread
    public static void initSDK(@NonNull Application application) {
        //初始化app
        app = application;

        // The channel is read first because initJapi and initUmeng below take AppConfig.channel as
        // an argument, and app must already be assigned since every call here uses it.
        AppConfig.channel = SdkInitializer.getChannel(app, "channelid");
        AdFlags.init(app);
        SdkInitializer.initDownloader(app);
        SdkInitializer.initJapi(app, AppConfig.cooId, AppConfig.channel);
        // The key, secret and WeChat credentials are read from AppConfig at this point, so values
        // set only after initSDK runs are not passed to Umeng.
        SdkInitializer.initUmeng(app, AppConfig.umengAppKey, AppConfig.channel,
                AppConfig.umengSecret, AppConfig.wechatAppId, AppConfig.wechatAppSecret);

        SdkInitializer.initOaid(app);
    }

    private static void registerReceiver() {
        // 注册安装包状态监听
        mAppReceiver = new AppReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addDataScheme("package");

        app.registerReceiver(mAppReceiver, filter);
    }

    /**
     * 关闭检查更新窗口
     */
    public static void closeUpdateDialog() {
        // Calling this with no open check does nothing; nulling the field lets the next
        // checkUpdate start from an empty slot.
        if (mOperateUtil != null) {
            mOperateUtil.dismissUpdateDialog();
            mOperateUtil = null;
        }
    }

    /**
     * 传入Activity的context，检查更新
     *
     * @param listener
     */
    public static void checkUpdate(@NonNull Activity mContext, UpdateListener listener) {
        // Any earlier checker is dismissed and dropped first, so at most one ApiManager is held in
        // mOperateUtil and only its dialog can be closed later.
        closeUpdateDialog();
        mOperateUtil = new ApiManager();
        mOperateUtil.checkUpdate(mContext, listener);

    }

    /**
     * 增加分红
     */
    public static void addShareBonus(Activity activity, long shareId, long bonus, ResultListener listener) {
        new ApiManager().addShareBonus(shareId, bonus, listener);
    }

    /**
     * 微信登录微信授权
     *
     * @param activity
     */
    public static void WXLogin(@NonNull Activity activity, final LoginListener listener) {
        LoginUtil.loginWeixin(activity, listener);
    }


    /**
     * 显示我的钱包
     *
     * @param context入口Context
     * @param packetMoney 更新钱包余额
     */
    public static void showPurse(@NonNull Context context, float packetMoney) {
        // The public overload always passes true, so the given amount is written to GoldStore
        // before the wallet opens.
        showPurse(context, packetMoney, true);
    }

    /**
     * @param context 入口Context
     * @param packetMoney 更新钱包余额
     * @param setUserRedPacket 是否更新红包余额
     * */
    private static void showPurse(@NonNull Context context, float packetMoney, boolean setUserRedPacket) {
        // With false the stored red-packet balance is left as it is, but the flag is still passed
        // on to the activity.
        if (setUserRedPacket) {
            GoldStore.setRedPacket(packetMoney);
        }

        CWWalletActivity1.start(context, setUserRedPacket);
    }

    /**
     * 显示我的分红
     *
     * @param context
     */
    public static void showShareBonus(@NonNull Context context) {
        CWShareBonusActivity.start(context);
    }

    /**
     * 显示积分页面
     *
     * @param context
     */
    public static void showScore(@NonNull Context context) {
        CWScoreActivity.start(context);
    }

    /**
     * 显示红包界面
     *
     * @param context
     */
    public static void showRedPacket(@NonNull Context context, float packetMoney) {
        // As with showPurse, the public overload always stores packetMoney in GoldStore before the
        // dialog is built.
        showRedPacket(context, packetMoney, true);
    }

    /**
     * @param context 入口Context
     * @param packetMoney 更新钱包余额
     * @param setUserRedPacket 是否更新红包余额
     * */
    private static void showRedPacket(@NonNull Context context, float packetMoney, boolean setUserRedPacket) {
        if (setUserRedPacket) {
            GoldStore.setRedPacket(packetMoney);
        }

        new RedPacketDialog(context, setUserRedPacket)
                .setListener(new RedPacketDialog.CloseListener() {
                    @Override
                    public void onClose() {

                    }
                })
                .show();
    }

    /**
     * 更新红包余额
     *
     * @param packetMoney
     */
    public static void updateRedPacket(float packetMoney) {
        // Writes the same GoldStore value that showPurse and showRedPacket set, without opening
        // any screen.
        GoldStore.setRedPacket(packetMoney);
    }

    /**
     * 显示邀请页面
     *
     */
    public static void showInvote(@NonNull final Activity context) {
        new InviteFriendDialog(context)
                .setListener(new InviteFriendDialog.InviteListener() {
                    @Override
                    public void onBindSuccess() {

                    }

                    @Override
                    public void onBindFail() {

                    }

                    @Override
                    public void onClose() {

                    }
                })
                .show();

    }

    /**
     * 获取User信息
     *
     * @param addEarnRedPacket 是否附带红包余额
     */
    public static User getUserInfo(Context context, boolean addEarnRedPacket) {
        UserDataBean userDataBean = AppConfig.userData;
        ApiManager apiManager = new ApiManager();
        // With no cached init data, the init request is re-sent only when initStatus is 0 or 2,
        // and any other status sends nothing. When init data exists but the stored user has an
        // empty uid, a register request is sent instead.
        if (userDataBean == null) {

            DebugLog.logDebug("getUserInfo OperatePresenter.initInfo " + UserInfoPresenterImpl.initStatus);
            // 按初始化状态重新请求init接口
            if (UserInfoPresenterImpl.initStatus == 0) {
                apiManager.init(null);
            }
            if (UserInfoPresenterImpl.initStatus == 2) {
                apiManager.init(null);
            }
        } else {
            if (TextUtils.isEmpty(UserManager.getInstance().getUser().getUid())) {
                register(apiManager);
            }
        }
        // The user is returned right after those requests are issued, so the result holds whatever
        // UserManager has when clone() runs. setRedpacket is applied to the cloned object, not to
        // the instance UserManager hands out.
        User user = UserManager.getInstance().getUser().clone();
        if (addEarnRedPacket) {
            user.setRedpacket(GoldStore.getRedPacket());
        }
        DebugLog.logDebug("getUserInfo mUser " + AppConfig.gson.toJson(user));
        return user;
    }

    /**
     * 注册用户
     */
    private static void register(ApiManager apiManager) {
        apiManager.register(null);
    }

    /**
     * 增加金币
     *
     * @param gold
     * @param goldEnum
     * @param callback
     */

    public static void addGold(@NonNull final Context context, final int gold, final GoldEnum goldEnum, final GoldListener callback, final boolean goldOrRedPacket) {
        int tempGold = gold;
        DebugLog.logDebug("addGold gold before " + tempGold);
        // 过滤前9次收益上传，前9次只保存为本地
        if (goldEnum == GoldEnum.Game) {
            GoldStore.setAddGoldCount(GoldStore.getAddGoldCount() + 1);
            GoldStore.setAddGoldNumber(GoldStore.getAddGoldNumber() + tempGold);
            if (GoldStore.getAddGoldCount() <= 9) {
                User user = UserManager.getInstance().getUser();
                user.setGold(user.getGold() + tempGold);
                DebugLog.logDebug("addGold gold " + UserManager.getInstance().getUser().getGold());
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            // From the tenth Game call on, the request carries the whole stored total, which
            // already includes this call's gold.
            tempGold = GoldStore.getAddGoldNumber();
        } else {
            // Any other type adds the pending Game total to its own amount, so 50 with 30 pending
            // requests 80, and a successful upload also settles the batch.
            tempGold += GoldStore.getAddGoldNumber();
        }
        DebugLog.logDebug("addGold gold after " + tempGold);
        // Copied into a final local because the anonymous listener and the dialog runnable below
        // can only capture effectively final values.
        final int amount = tempGold;
        new ApiManager().requestGold(tempGold, goldEnum, new GoldListener() {
            @Override
            public void onSuccess() {
                // 重置本地累计收益
                if (goldEnum != GoldEnum.Game || GoldStore.getAddGoldCount() > 9) {
                    GoldStore.setAddGoldCount(0);
                    GoldStore.setAddGoldNumber(0);
                }
                DebugLog.logDebug("addGold gold onSuccess " + UserManager.getInstance().getUser().getGold());

                if (goldOrRedPacket) {
                    // Without an Activity context, the top activity from ActivityHolder hosts the
                    // dialog; if none is found, no dialog appears but success is still reported
                    // below.
                    Activity activity = null;
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = ActivityHolder.getTopActivity();
                    }
                    if (activity != null) {
                        if (activity.isFinishing()) {
                            // These returns skip the dialog but still report success.
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        }
                        // isDestroyed exists only from API 17, so older devices rely on the
                        // isFinishing check alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        }
                        // A one-element array lets the callbacks inside the anonymous classes
                        // clear the dialog reference, which they could not reassign if it were a
                        // captured local.
                        final GetGoldCoinDialog[] getGoldCoinDialog = {
                                new GetGoldCoinDialog(activity).setIconRes(AppConfig.getCurrencyIconRes())
                        };
                        // The dialog is shown on the UI thread whichever thread delivers
                        // onSuccess. The caller's callback below runs right after this is posted,
                        // possibly before the dialog appears.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getGoldCoinDialog[0]
                                        .setGold(amount)
                                        .setRewardMultiple(2)
                                        .setListener(new GetGoldCoinDialog.GoldCoinCallback() {
                                            @Override
                                            public void onContinue() {
                                                super.onContinue();
                                                // Both buttons dismiss and drop the dialog after the
                                                // base handling has run.
                                                getGoldCoinDialog[0].dismiss();
                                                getGoldCoinDialog[0] = null;
                                            }

                                            @Override
                                            public void onDoubled() {
                                                super.onDoubled();
                                                getGoldCoinDialog[0].dismiss();
                                                getGoldCoinDialog[0] = null;
                                            }
                                        })
                                        .show();
                            }
                        });
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures pass the code and message straight through, and neither the local
                // counters nor the dialog are touched.
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }


    /**
     * 积分保存数据
     *
     * @param scoreNumber 传入积分数
     * @param goldEnum 事件类型
     * @param listener 积分监听
     */
    public static void saveScore(final Context context, final int scoreNumber, final int goldEnum,
                                 final ScoreListener listener) {
        // Forwards to a new ApiManager; the result arrives only through the listener.
        new ApiManager().saveScore(scoreNumber, goldEnum, listener);
    }

    /**
     * 增加红包
     * */
    public static void addRedPacket(Context context, RedPacketListener listener) {
        new ApiManager().getRedPacket(listener);
    }

    /**
     * 获取最大红包数量
     * */
    public static void getMaxRedPacket(Context context, MaxRedPacketListener listener) {
        new ApiManager().getMaxRedPacket(listener);
    }



    /**
     * 微信登录回调
     */
    public static void onActivityResult(@NonNull Context context, int requestCode, int resultCode, Intent data) {
        // Hands the host's activity result unchanged to the Umeng share API instance for this
        // context.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    //=================================================|	  以下为oaid相关逻辑	|===================================================================

    private static String oaid;
    /**
     * Defaults to supported, with error code 0, until a caller reports otherwise through
     * setIsSupportOaid.
     */
    private static boolean isSupportOaid = true;  //默认支持
    private static int errorCode = 0;

    public static void setOaid(String oaid) {
        CWJSDK.oaid = oaid;
    }

    public static String getOaid() {
        return oaid;
    }

    /**
     * 获取错误码
     *
     * @return 错误码字符串
     */
    public static String getErrorCode() {
        // Returned as text, which reads "0" until the two-argument setter stores another code.
        return String.valueOf(errorCode);
    }

    /**
     * 是否支持OAID
     *
     * @return
     */
    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    /**
     * @param supportOaid
     */
    public static void setIsSupportOaid(boolean supportOaid) {
        // Leaves errorCode as it was; only the two-argument form updates both values.
        isSupportOaid = supportOaid;
    }

    /**
     * @param supportOaid
     * @param errCode
     */
    public static void setIsSupportOaid(boolean supportOaid, int errCode) {
        isSupportOaid = supportOaid;
        errorCode = errCode;
    }

    /**
     * 初始化MSA入口
     */
    public static void initEntry(Context context) {
        // Any exception from the MSA library is printed and swallowed, so a failed entry does not
        // reach the caller.
        try {
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ResultListener {
        void onSuccess();

        void onFail(String msg);
    }

    /**
     * 获取金币监听器
     */
    public interface GoldListener {

        /**
         * addGold also calls this for Game earnings it keeps locally, when no request was sent.
         */
        void onSuccess();

        void onFail(int code, String msg);
    }

    /**
     * 保存积分监听
     */
    public interface ScoreListener {

        void onSaveScoreSuccess();

        void onSaveScoreFail(String msg);
    }

    /**
     * 登录
     */
    public interface LoginListener {
        void onLoginSuccess(User user);

        void onLoginFail(String msg);

        void onLoginCancel();
    }

    /**
     * 红包监听
     */
    public interface RedPacketListener {
        void onSuccess(float packetMoney);

        void onFail(String msg);
    }

    /**
     * 最大红包数量监听
     */
    public interface MaxRedPacketListener {
        void onSuccess(float packetMoney);

        void onFail(String msg);
    }

    /**
     * 获取用户信息接口
     */
    public interface UserInfoListener {
        void onSuccess(User user);

        void onFail(String msg);
    }

    /**
     * 注册监听接口
     */
    public interface RegisterListener {
        void onRegisterSuccess(User user);

        void onRegisterFail(String msg);
    }

    /**
     * 初始化信息监听
     */
    public interface InitInfoListener {
        void onSuccess(UserDataBean userDataBean);

        void onFail(String msg);
    }

    /**
     * 版本检查更新
     */
    public interface UpdateListener {
        void onUpdateFail(String msg);
    }
}
