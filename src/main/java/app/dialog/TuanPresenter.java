/*
 * Loads user data, the tuan list and tuan records for a TuanView, each through subscribe with an
 * ApiObserver. Each load owns one retry counter: network failures are retried on handler after a
 * delay until the counter runs out, then it is reset to 2 and the error is shown. Server result
 * errors go to the view at once and leave the counter unchanged.
 */
package app.dialog;

import android.text.TextUtils;

import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.TuanActionListBean;
import com.cw.sdklibrary.bean.TuanActionRequest;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.UserDataRequest;
import com.cw.sdklibrary.bean.net.RequestExt;
import com.cw.sdklibrary.bean.net.User;

public class TuanPresenter extends TuanContract.TuanPresenterBase{

    /**
     * With 2, a load makes up to three attempts: the first failure drops the counter to 1 and
     * retries, the second drops it to 0 and retries, and the third resets it and reports.
     */
    private int userDataRetries = 2;
    private int tuanListRetries = 2;
    private int tuanRecordRetries = 2;

    public TuanPresenter(TuanContract.TuanView view) {
        attachView(view);
    }

    public void loadUserDataDetail(final RequestExt requestExt, final User user) {
        // The same user and requestExt are captured, so each retry sends a request built from the
        // same objects.
        subscribe(apiService.getGameProgress(new UserDataRequest(user,requestExt)), new ApiObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean result) {
                userDataRetries = 2;
                // AppConfig.userData gets any non-null user, while UserManager.saveUser also needs
                // a non-empty uid; BonusPresenter instead requires the uid for both and calls
                // setUser.
                if (AppConfig.userData != null && result != null && result.getUser() != null) {
                    AppConfig.userData.setUser(result.getUser());
                }
                if (result != null && result.getUser() != null && !TextUtils.isEmpty(result.getUser().getUid())) {
                    UserManager.getInstance().saveUser(result.getUser());
                }
                // The view is called even when result is null, so showUserData must accept null.
                view.showUserData(result);
            }

            @Override
            public void onNetworkError(int code, String error) {
                if (userDataRetries > 0) {
                    userDataRetries--;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadUserDataDetail(requestExt, user);
                        }
                    }, (long) (1000l * retryDelaySeconds));
                }else{
                    userDataRetries = 2;
                    view.showUserDataError(error);
                }
            }

            @Override
            public void onResultError(int code, String error) {
                view.showUserDataError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadTuanList() {
        // A fresh TuanActionRequest with default fields is built for every attempt, including
        // retries.
        subscribe(apiService.getTuanActionList(new TuanActionRequest()), new ApiObserver<TuanActionListBean>() {
            @Override
            public void onSuccess(TuanActionListBean result) {
                tuanListRetries = 2;
                view.showTuanList(result);
            }

            @Override
            public void onResultError(int code, String error) {
                view.showTuanListError(error);
            }

            @Override
            public void onNetworkError(int code, String error) {
                if (tuanListRetries > 0) {
                    tuanListRetries--;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTuanList();
                        }
                    }, (long) (1000l * retryDelaySeconds));
                }else{
                    tuanListRetries = 2;
                    view.showTuanListError(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadTuanRecords() {
        // Records come from getTuanActionItems, the tuan/v2/6 endpoint, and have the same
        // TuanActionListBean type as the list.
        subscribe(apiService.getTuanActionItems(new TuanActionRequest()), new ApiObserver<TuanActionListBean>() {
            @Override
            public void onSuccess(TuanActionListBean result) {
                tuanRecordRetries = 2;
                view.showTuanRecords(result);
            }

            @Override
            public void onResultError(int code, String error) {
                view.showTuanRecordError(error);
            }

            @Override
            public void onNetworkError(int code, String error) {
                if (tuanRecordRetries > 0) {
                    tuanRecordRetries--;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTuanRecords();
                        }
                    }, (long) (1000l * retryDelaySeconds));
                }else{
                    tuanRecordRetries = 2;
                    view.showTuanRecordError(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
