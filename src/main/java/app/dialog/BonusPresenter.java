/*
 * Loads bonus records and user data for a BonusView through the apiService and subscribe helper of
 * BasePresenter. A network failure is retried on handler after a delay while that call's counter
 * lasts. A result error from the server goes straight to the view without a retry.
 */
package app.dialog;

import android.text.TextUtils;

import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.ArgsRequest;
import com.cw.sdklibrary.bean.BonuRecordListBean;
import com.cw.sdklibrary.bean.UserDataBean;

public class BonusPresenter extends BonusContract.BonusPresenterBase {

    /**
     * This counts retries, not attempts. With 2, a call makes at most three attempts before the
     * error reaches the view. The count is restored to 2 on success, or when it runs out.
     */
    private int recordRetries = 2;
    private int spareRetries = 2;
    private int dataRetries = 2;
    
    public BonusPresenter(BonusContract.BonusView view) {
        attachView(view);
    }

    public void loadBonusRecords(final int page, final int pageSize) {
        subscribe(apiService.getBonusRecords(new ArgsRequest(0, page, pageSize)), new ApiObserver<BonuRecordListBean>() {
            @Override
            public void onSuccess(BonuRecordListBean result) {
                recordRetries = 2;
                view.showBonusRecords(result);
            }

            @Override
            public void onResultError(int code, String error) {
                view.showRecordsError(error);
            }

            @Override
            public void onNetworkError(int code, String error) {
                // The counter is a field, not per call, so overlapping loadBonusRecords calls draw
                // from one budget. A result error neither retries nor resets it: after two network
                // failures and then a result error it stays at 0, and the next call's first
                // network failure is reported at once.
                if (recordRetries > 0) {
                    recordRetries--;
                    // The retry reuses the captured page and pageSize, so the same page is
                    // requested again; the delay is retryDelaySeconds in milliseconds, so 2
                    // seconds gives 2000.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadBonusRecords(page, pageSize);
                        }
                    }, (long) (1000l * retryDelaySeconds));
                }else{
                    recordRetries = 2;
                    view.showRecordsError(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadUserData() {
        subscribe(apiService.getBonusData(new ArgsRequest(0)), new ApiObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean result) {
                dataRetries = 2;
                // Only a user with a non-empty uid is copied into AppConfig.userData, when that
                // exists, and into UserManager; the view receives the result either way, even when
                // it is null.
                if (result != null && result.getUser() != null && !TextUtils.isEmpty(result.getUser().getUid())) {
                    if (AppConfig.userData != null) {
                        AppConfig.userData.setUser(result.getUser());
                    }
                    UserManager.getInstance().setUser(result.getUser());
                }
                view.showUserData(result);
            }

            @Override
            public void onResultError(int code, String error) {
                view.showUserDataError(error);
            }

            @Override
            public void onNetworkError(int code, String error) {
                if (dataRetries > 0) {
                    dataRetries--;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadUserData();
                        }
                    }, (long) (1000l * retryDelaySeconds));
                }else{
                    dataRetries = 2;
                    view.showUserDataError(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
