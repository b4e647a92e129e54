/*
 * Loads and updates the user's account data: initial state, user data, balance, registration, a
 * period's data, and score and reward submissions, each through its own ApiService call and view
 * callbacks. Responses that carry a user feed two shared stores, AppConfig.userData and
 * UserManager. initialize replaces AppConfig.userData as a whole, and the other handlers update
 * its user only while it is non-null. Two network errors in a row re-run the same call after
 * retryDelaySeconds before the error is shown. Result errors are shown at once and are not
 * retried.
 */
package app.dialog;

import android.text.TextUtils;

import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.BaseResult;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.UserDataRequest;
import com.cw.sdklibrary.bean.net.RequestExt;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.util.DebugLog;

public class UserInfoPresenterImpl extends UserInfoContract.UserInfoPresenter {
    /**
     * One counter per request. Each allows two delayed retries on network errors and is reset to 2
     * on success, or when the third failure is reported.
     */
    private int rewardRetryCount = 2, reserveRetryCount = 2, userDataRetryCount = 2, balanceRetryCount = 2,
            initRetryCount = 2, registerRetryCount = 2, scoreRetryCount = 2, periodRetryCount = 2;
    /**
     * Static, so shared by every instance. initialize sets it to 1 when a request starts,
     * including each retry, to 3 after the view has the data, and to 2 when the error is finally
     * shown.
     */
    public static int initStatus;

    public UserInfoPresenterImpl(UserInfoContract.UserInfoView view) {
        attachView(view);
    }

    /**
     * 提交金币奖励
     *
     * @param gold
     * @param type
     */
    public void submitReward(int gold, int type) {
        // The user is read at call time, so a delayed retry sends whatever user UserManager holds
        // then, with the same gold and type.
        User user = UserManager.getInstance().getUser();
        RequestExt requestExt = new RequestExt();
        requestExt.setGoldReward(gold);
        requestExt.setRewardType(type);
        subscribe(apiService.getGameSettings(new UserDataRequest(user, requestExt, true)), new ApiObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                rewardRetryCount = 2;
                // AppConfig.userData takes any non-null user, but UserManager saves it only with a
                // non-empty uid, so a user with an empty uid updates only the former. While
                // AppConfig.userData is still null, that first update is skipped.
                if (AppConfig.userData != null && data != null && data.getUser() != null) {
                    AppConfig.userData.setUser(data.getUser());
                }
                if (data != null && data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUid())) {
                    UserManager.getInstance().saveUser(data.getUser());
                }
                view.showRewardResult(data);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (rewardRetryCount > 0) {
                    rewardRetryCount--;
                    // The cast truncates before multiplying, so the default delay of 2 gives 2000
                    // ms, and 1.5 would give 1000 ms.
                    handler.postDelayed(() -> submitReward(gold, type), (long) retryDelaySeconds * 1000);
                } else {
                    rewardRetryCount = 2;
                    // Unlike the other handlers here, both reward error paths pass the code to the
                    // view.
                    view.showRewardError(code, message);
                }
            }

            @Override
            public void onResultError(int code, String message) {
                view.showRewardError(code, message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取用户信息
     */
    public void loadUserData() {
        // Handles the user the same way as submitReward. Both error paths use the generic
        // showError.
        subscribe(apiService.getUserData(new UserDataRequest()), new ApiObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                userDataRetryCount = 2;
                // Checks both the shared bean and the response. If initialize has not yet set
                // AppConfig.userData, the user still reaches UserManager when it has a uid.
                if (AppConfig.userData != null && data != null && data.getUser() != null) {
                    AppConfig.userData.setUser(data.getUser());
                }
                if (data != null && data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUid())) {
                    UserManager.getInstance().saveUser(data.getUser());
                }
                view.showUserData(data);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (userDataRetryCount > 0) {
                    userDataRetryCount--;
                    // Re-runs the whole load, which builds a fresh UserDataRequest and subscribes
                    // a new observer.
                    handler.postDelayed(() -> {
                        loadUserData();
                    }, (long) retryDelaySeconds * 1000);
                } else {
                    userDataRetryCount = 2;
                    view.showError(message);
                }
            }

            @Override
            public void onResultError(int code, String message) {
                view.showError(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Follows the same flow as loadUserData against getGameInfo, reporting to showUserBalance and
     * showDataError.
     */
    public void loadBalance() {
        subscribe(apiService.getGameInfo(new UserDataRequest()), new ApiObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                balanceRetryCount = 2;
                if (AppConfig.userData != null && data != null && data.getUser() != null) {
                    AppConfig.userData.setUser(data.getUser());
                }
                if (data != null && data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUid())) {
                    UserManager.getInstance().saveUser(data.getUser());
                }
                view.showUserBalance(data);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (balanceRetryCount > 0) {
                    balanceRetryCount--;
                    handler.postDelayed(() -> loadBalance(), (long) retryDelaySeconds * 1000);
                } else {
                    balanceRetryCount = 2;
                    view.showDataError(message);
                }
            }

            @Override
            public void onResultError(int code, String message) {
                view.showDataError(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Assigns AppConfig.userData outright, and the other handlers here skip their update while it
     * is null. A null response bean sets it to null.
     */
    public void initialize() {
        // Set on every attempt, so during retries it stays at 1 until the outcome is known.
        initStatus = 1;
        subscribe(apiService.getGameState(new UserDataRequest()), new ApiObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                initRetryCount = 2;
                AppConfig.userData = data;
                if (data != null && data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUid())) {
                    // The user is logged as JSON only when a uid is present; otherwise a fixed
                    // message is logged.
                    DebugLog.logDebug("getInitInfo onSuccess-> " + AppConfig.gson.toJson(data.getUser()));
                    UserManager.getInstance().saveUser(data.getUser());
                } else {
                    DebugLog.logDebug("getInitInfo onSuccess-> " + "初始化接口没有返回用户信息");
                }
                view.showInitData(data);
                // Set after showInitData returns, so code run from that callback still sees 1.
                initStatus = 3;
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (initRetryCount > 0) {
                    initRetryCount--;
                    handler.postDelayed(() -> initialize(), (long) retryDelaySeconds * 1000);
                } else {
                    initRetryCount = 2;
                    // Both failure paths set 2 before the view is told.
                    initStatus = 2;
                    view.showInitError(message);
                }
            }

            @Override
            public void onResultError(int code, String message) {
                initStatus = 2;
                view.showInitError(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * A success without a user, or with an empty uid, is reported as a registration failure with a
     * fixed message, and the retry counter is still reset.
     */
    public void register() {
        subscribe(apiService.getUserInfo(new UserDataRequest()), new ApiObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                registerRetryCount = 2;
                if (data != null && data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUid())) {
                    if (AppConfig.userData != null) {
                        AppConfig.userData.setUser(data.getUser());
                    }
                    // Uses UserManager.setUser where most handlers here use saveUser.
                    UserManager.getInstance().setUser(data.getUser());
                    // The view gets the User itself, not the whole bean.
                    view.showUserInfo(data.getUser());
                } else {
                    view.showRegisterError("注册失败");
                }
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (registerRetryCount > 0) {
                    registerRetryCount--;
                    handler.postDelayed(() -> register(), (long) retryDelaySeconds * 1000);
                } else {
                    registerRetryCount = 2;
                    view.showRegisterError(message);
                }
            }

            @Override
            public void onResultError(int code, String message) {
                view.showRegisterError(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends score and level with the reward type fixed at 0, and retries resend the same score and
     * level. The result is a BaseResult, and no user data is stored.
     */
    public void submitScore(int score, int gameLevel) {
        RequestExt requestExt = new RequestExt();
        requestExt.setScore(score);
        requestExt.setGameLevel(gameLevel);
        requestExt.setRewardType(0);
        subscribe(apiService.getRankInfo(new UserDataRequest(requestExt, true)), new ApiObserver<BaseResult>() {
            @Override
            public void onSuccess(BaseResult data) {
                scoreRetryCount = 2;
                view.showScoreResult(data);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (scoreRetryCount > 0) {
                    scoreRetryCount--;
                    handler.postDelayed(() -> submitScore(score, gameLevel), (long) retryDelaySeconds * 1000);
                } else {
                    scoreRetryCount = 2;
                    view.showScoreError(message);
                }
            }

            @Override
            public void onResultError(int code, String message) {
                view.showScoreError(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Requests data between startTime and endTime, both passed through unchanged. A returned user
     * with a non-empty uid is stored through AppConfig.userData and UserManager.setUser.
     */
    public void loadPeriod(long startTime, long endTime) {
        RequestExt requestExt = new RequestExt();
        requestExt.setStartTime(startTime);
        requestExt.setEndTime(endTime);
        subscribe(apiService.getBonusInfo(new UserDataRequest(requestExt)), new ApiObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                periodRetryCount = 2;
                if (data != null && data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUid())) {
                    if (AppConfig.userData != null) {
                        AppConfig.userData.setUser(data.getUser());
                    }
                    UserManager.getInstance().setUser(data.getUser());
                }
                view.showPeriodData(data);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (periodRetryCount > 0) {
                    periodRetryCount--;
                    handler.postDelayed(() -> loadPeriod(startTime, endTime), (long) retryDelaySeconds * 1000);
                } else {
                    // Three network errors in a row take the counter from 2 to 1 to 0, with two
                    // delayed calls of loadPeriod(startTime, endTime). The third error resets it
                    // to 2 and calls showPeriodError.
                    periodRetryCount = 2;
                    view.showPeriodError(message);
                }
            }

            @Override
            public void onResultError(int code, String message) {
                view.showPeriodError(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
