/*
 * Wraps a UserInfoPresenterImpl request object and turns its view callbacks into the SDK's
 * listener interfaces. Each public request method stores the caller's listener in a field, then
 * asks the presenter to start the request. The presenter later calls one of the show* methods on
 * this instance, which passes the result to whichever listener is stored at that moment. There is
 * one listener field per request kind, so a second call of the same kind before the first has
 * answered replaces the earlier listener. getUserInfo chains initialization and registration based
 * on shared state in AppConfig.userData, UserInfoPresenterImpl.initStatus and the user held by
 * UserManager.
 */
package com.cw.sdklibrary.util;

import app.dialog.CheckUpdateDialog;
import app.dialog.UserInfoContract;
import app.dialog.UserInfoPresenterImpl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.BaseResult;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.net.GameAppVersion;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.enums.GoldEnum;

public class ApiManager implements UserInfoContract.UserInfoView {

    /**
     * Built with this instance as its view, so every response comes back through the show* methods
     * below.
     */
    private UserInfoPresenterImpl requester;
    private CWJSDK.RedPacketListener redPacketListener;
    private CWJSDK.InitInfoListener initInfoListener;
    private CWJSDK.RegisterListener registerListener;
    private CWJSDK.ResultListener resultListener;
    private CWJSDK.ScoreListener scoreListener;
    private CWJSDK.MaxRedPacketListener maxRedPacketListener;
    private CWJSDK.GoldListener goldListener;
    private CWJSDK.UpdateListener updateListener;
    /**
     * Kept so a later checkUpdate or dismissUpdateDialog can close the dialog that is on screen.
     */
    private CheckUpdateDialog updateDialog;

    public ApiManager() {
        this.requester = new UserInfoPresenterImpl(this);
    }

    /**
     * 初始化
     */
    public void init(CWJSDK.InitInfoListener initInfoListener) {
        this.initInfoListener = null;
        this.initInfoListener = initInfoListener;
        // The answer arrives through showInitData or showInitError, which report to the listener
        // set just above.
        requester.initialize();
    }

    /**
     * Each call builds its own ApiManager, so its listeners cannot be replaced by other requests.
     * With AppConfig.userData loaded, the stored user is returned, or registered first if it has
     * no uid. Without it, initStatus picks the path: 2 re-initializes, then does the same
     * stored-user check; 1 fails at once; 0 initializes and returns the user from the init data.
     * For any other initStatus value the listener is never called.
     */
    public static void getUserInfo(final Context activity, final CWJSDK.UserInfoListener userInfoListener) {
        UserDataBean userDataBean = AppConfig.userData;
        final ApiManager apiManager =  new ApiManager();
       if (userDataBean == null) {
           if (UserInfoPresenterImpl.initStatus == 2) {
               apiManager.init(new CWJSDK.InitInfoListener() {
                   @Override
                   public void onSuccess(UserDataBean data) {
                       User userInfoBean = UserManager.getInstance().getUser();
                       if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getUid())) {
                           registerUser(apiManager, userInfoListener);
                       } else {
                           if (userInfoListener != null) {
                               userInfoListener.onSuccess(userInfoBean);
                           }
                       }
                   }

                   @Override
                   public void onFail(String msg) {
                       if (userInfoListener != null) {
                           userInfoListener.onFail(msg);
                       }
                   }
               });
           } else if (UserInfoPresenterImpl.initStatus == 1) {
               // Reported as a failure straight away; no second initialization is started while
               // one is in progress.
               if (userInfoListener != null) {
                   userInfoListener.onFail("初始化未完成");
               }
           } else if (UserInfoPresenterImpl.initStatus == 0) {
               // Unlike the status 2 path, the user from the init data is passed on directly, with
               // no uid check and no registration step.
               apiManager.init(new CWJSDK.InitInfoListener() {
                   @Override
                   public void onSuccess(UserDataBean data) {
                       if (userInfoListener != null) {
                           userInfoListener.onSuccess(data.getUser());
                       }
                   }

                   @Override
                   public void onFail(String msg) {
                       if (userInfoListener != null) {
                           userInfoListener.onFail(msg);
                       }
                   }
               });
           }
        } else {
           // No network request is made here unless the stored user is missing or has an empty
           // uid.
           User userInfoBean = UserManager.getInstance().getUser();
           if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getUid())) {
               registerUser(apiManager, userInfoListener);
           } else {
               if (userInfoListener != null) {
                   userInfoListener.onSuccess(userInfoBean);
               }
           }
       }
    }

    /**
     * Adapts the RegisterListener callbacks to the caller's UserInfoListener: success passes the
     * registered user on, failure passes the message on.
     */
    private static void registerUser(ApiManager apiManager, final CWJSDK.UserInfoListener userInfoListener) {
        apiManager.register(new CWJSDK.RegisterListener() {
            @Override
            public void onRegisterSuccess(User user) {
                if (userInfoListener != null) {
                    userInfoListener.onSuccess(user);
                }
            }

            @Override
            public void onRegisterFail(String msg) {
                if (userInfoListener != null) {
                    userInfoListener.onFail(msg);
                }
            }
        });
    }

    /**
     * 注册用户
     */
    public void register(CWJSDK.RegisterListener registerListener) {
        this.registerListener = registerListener;
        // The outcome comes back through showUserInfo or showRegisterError.
        requester.register();
    }

    /**
     * 提交游戏势力
     * @param reward 提交势力的数量
     * @param type  势力类型
     * @param goldListener 设置监听
     */
    public void requestGold(int reward, GoldEnum type, CWJSDK.GoldListener goldListener) {
        this.goldListener = goldListener;
        // 3 is used when type is null or is a GoldEnum constant not handled in the switch.
        // Example: GameLevel sends 12, a null type sends 3.
        int pointType = 3;
        if (type != null) {
            switch (type) {
                case Advert :
                    pointType = 2;
                    break;
                case SignIn:
                    pointType = 7;
                    break;
                case Game:
                    pointType = 1;
                    break;
                case GameLevel:
                    pointType = 12;
                    break;
            }
        }
        // The outcome comes back through showRewardResult or showRewardError.
        requester.submitReward(reward, pointType);
    }

    public void addShareBonus(long startTime, long endTime, CWJSDK.ResultListener resultListener) {
        this.resultListener = resultListener;
        // The outcome comes back through showPeriodData or showPeriodError. These report only
        // success or failure, and the returned data is not passed on.
        requester.loadPeriod(startTime, endTime);
    }

    public void saveScore(int scoreValue, int rankType, CWJSDK.ScoreListener scoreListener) {
        this.scoreListener = scoreListener;
        // The outcome comes back through showScoreResult or showScoreError.
        requester.submitScore(scoreValue, rankType);
    }

    public void getRedPacket(CWJSDK.RedPacketListener redPacketListener) {
        this.redPacketListener = redPacketListener;
        // The outcome comes back through showUserData or showError.
        requester.loadUserData();
    }

    public void dismissUpdateDialog() {
        if(updateDialog != null) {
            updateDialog.dismiss();
            // Clearing the field makes a second call a no-op.
            updateDialog = null;
        }
    }

    /**
     * Each of the three early exits reports through onUpdateFail. So onUpdateFail also covers
     * "already up to date" and "data not loaded yet", not only real errors.
     */
    public void checkUpdate(@NonNull Context context, CWJSDK.UpdateListener updateListener) {
        this.updateListener = updateListener;
        if(AppConfig.userData == null) {
            if(this.updateListener != null) {
                this.updateListener.onUpdateFail("请稍后再试");
            }
            return;
        }

        if (AppConfig.userData.getAppVersion() == null) {
            if(this.updateListener != null) {
                this.updateListener.onUpdateFail("已是最新版本 无需更新");
            }
            return;
        }

        int appCode = ActivityHolder.getAppVersionCode(context);
        // An equal or higher installed code counts as current. Example: installed 5 and server 5
        // returns early; installed 4 and server 5 goes on to show the dialog.
        if (appCode >= AppConfig.userData.getAppVersion().getVersionCode()) {//当前版本不需要更新
            if(this.updateListener != null) {
                this.updateListener.onUpdateFail("已是最新版本 无需更新");
            }
            return;
        }
        GameAppVersion gameAppVersion = AppConfig.userData.getAppVersion();
        // Closes any dialog from an earlier call, so at most one update dialog is held by this
        // instance.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        updateDialog = new CheckUpdateDialog(context, gameAppVersion);
        // Both onError and onMessage are passed on as onUpdateFail, while onComplete reports
        // nothing. The field is read when the callback runs, so a later checkUpdate on this
        // instance redirects these reports to its listener.
        updateDialog.setUpdateListener(new CheckUpdateDialog.UpdateListener() {
            @Override
            public void onError(String error) {
                if(ApiManager.this.updateListener != null) {
                    ApiManager.this.updateListener.onUpdateFail(error);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onMessage(String msg) {
                if(ApiManager.this.updateListener != null) {
                    ApiManager.this.updateListener.onUpdateFail(msg);
                }
            }
        }).show();
    }

    public void getMaxRedPacket(CWJSDK.MaxRedPacketListener maxRedPacketListener) {
        this.maxRedPacketListener = maxRedPacketListener;
        // The outcome comes back through showUserBalance or showDataError.
        requester.loadBalance();
    }

    @Override
    public void showRewardResult(UserDataBean response) {
        if(goldListener != null) {
            goldListener.onSuccess();
        }
    }

    @Override
    public void showRewardError(int code, String msg) {
        if(goldListener != null) {
            goldListener.onFail(code, msg);
        }
    }

    @Override
    public void showUserData(UserDataBean response) {
        if (redPacketListener == null) return;
        // A null response or missing data counts as success with 0, not as a failure.
        if (response != null && response.getData() != null) {
            float value = response.getData().getRedpacketReward();
            redPacketListener.onSuccess(value);
        } else {
            redPacketListener.onSuccess(0);
        }

    }

    @Override
    public void showError(String msg) {
        if (redPacketListener == null) return;
        // Only the red packet listener hears this error; other pending requests are not told.
        redPacketListener.onFail(msg);
    }

    @Override
    public void showUserBalance(UserDataBean data) {
        if(maxRedPacketListener == null) return;
        // Unlike showUserData, missing data here is reported as a failure.
        if (data !=null && data.getData() != null) {
            maxRedPacketListener.onSuccess(data.getData().getRedpacketRandomMax());
        } else {
            maxRedPacketListener.onFail("发生错误，请重新获取数据");
        }
    }

    @Override
    public void showDataError(String msg) {
        if(maxRedPacketListener == null) return;
        maxRedPacketListener.onFail(msg);
    }

    @Override
    public void showInitData(UserDataBean data) {
        if(initInfoListener != null) {
            initInfoListener.onSuccess(data);
        }
    }

    @Override
    public void showInitError(String msg) {
        if(initInfoListener != null) {
            initInfoListener.onFail(msg);
        }
    }

    @Override
    public void showUserInfo(User userInfoBean) {
        // Passes on the user returned by registration. getUserInfo relies on this to finish its
        // registration path.
        if (registerListener != null) {
            registerListener.onRegisterSuccess(userInfoBean);
        }
    }

    @Override
    public void showRegisterError(String msg) {
        if (registerListener != null) {
            registerListener.onRegisterFail(msg);
        }
    }

    @Override
    public void showScoreResult(BaseResult scoreResultBean) {
        if (scoreListener != null) {
            scoreListener.onSaveScoreSuccess();
        }

    }

    @Override
    public void showScoreError(String msg) {
        if (scoreListener != null) {
            scoreListener.onSaveScoreFail(msg);
        }

    }

    @Override
    public void showPeriodData(UserDataBean resultData) {
        if(resultListener != null) {
            resultListener.onSuccess();
        }
    }

    @Override
    public void showPeriodError(String msg) {
        if(resultListener != null) {
            resultListener.onFail(msg);
        }
    }
}
