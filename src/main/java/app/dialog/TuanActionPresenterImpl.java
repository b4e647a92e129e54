/*
 * Issues four requests for the Tuan action screen, each keyed by a TuanAction: the action itself,
 * a page of records, the record history and one record. Each request has its own retry counter and
 * its own view callbacks, so a failure in one neither spends another's retries nor reaches
 * another's error callback. The two record handlers that get a user store it when its uid is
 * non-empty. loadRecordDetail also copies that user into AppConfig.userData.
 */
package app.dialog;

import android.text.TextUtils;

import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.TuanActionBean;
import com.cw.sdklibrary.bean.TuanActionRecordBean;
import com.cw.sdklibrary.bean.TuanActionRecordListBean;
import com.cw.sdklibrary.bean.TuanActionRequest;
import com.cw.sdklibrary.bean.net.TuanAction;

public class TuanActionPresenterImpl extends TuanActionContract.TuanActionPresenter {
    /**
     * actionRetryCount belongs to loadActionDetail, recordRetryCount to loadRecordPage,
     * recordListRetryCount to loadRecordList and recordDetailRetryCount to loadRecordDetail. Each
     * starts at 2 and is reset to 2 on success or once the error is shown.
     */
    private int spareRetryCount = 2, actionRetryCount = 2, recordRetryCount = 2, recordListRetryCount = 2, recordDetailRetryCount = 2;

    public TuanActionPresenterImpl(TuanActionContract.TuanActionView view) {
        attachView(view);
    }

    /**
     * Fetches the action through getTuanAction. A network error re-runs this method with the same
     * TuanAction after retryDelaySeconds, and the third consecutive one goes to showError.
     */
    public void loadActionDetail(TuanAction tuanAction) {
        subscribe(apiService.getTuanAction(new TuanActionRequest(tuanAction)), new ApiObserver<TuanActionBean>() {
            @Override
            public void onSuccess(TuanActionBean data) {
                actionRetryCount = 2;
                view.showActionDetail(data);
            }

            @Override
            public void onResultError(int code, String message) {
                view.showError(message);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (actionRetryCount > 0) {
                    actionRetryCount--;
                    handler.postDelayed(() -> loadActionDetail(tuanAction), (long) retryDelaySeconds * 1000);
                } else {
                    actionRetryCount = 2;
                    view.showError(message);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches one page of records for the given page and size. Both error paths end in
     * showRecordPageError rather than the generic showError.
     */
    public void loadRecordPage(TuanAction tuanAction, int page, int size) {
        subscribe(apiService.getTuanRecordList(new TuanActionRequest(tuanAction, page, size)), new ApiObserver<TuanActionRecordListBean>() {
            @Override
            public void onSuccess(TuanActionRecordListBean data) {
                recordRetryCount = 2;
                view.showRecordPage(data);
            }

            @Override
            public void onResultError(int code, String message) {
                view.showRecordPageError(message);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (recordRetryCount > 0) {
                    recordRetryCount--;
                    handler.postDelayed(() -> loadRecordPage(tuanAction, page, size), (long) retryDelaySeconds * 1000);
                } else {
                    recordRetryCount = 2;
                    view.showRecordPageError(message);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches the record history. On success, the response's user is saved when its uid is
     * non-empty, before the view sees the data. A null bean or user skips the save but still
     * reaches showRecordList.
     */
    public void loadRecordList(TuanAction tuanAction) {
        subscribe(apiService.getTuanRecordHistory(new TuanActionRequest(tuanAction)), new ApiObserver<TuanActionRecordListBean>() {
            @Override
            public void onSuccess(TuanActionRecordListBean data) {
                recordListRetryCount = 2;
                if (data != null && data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUid())) {
                    UserManager.getInstance().saveUser(data.getUser());
                }
                view.showRecordList(data);
            }

            @Override
            public void onResultError(int code, String message) {
                view.showRecordListError(message);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (recordListRetryCount > 0) {
                    recordListRetryCount--;
                    handler.postDelayed(() -> loadRecordList(tuanAction), (long) retryDelaySeconds * 1000);
                } else {
                    recordListRetryCount = 2;
                    view.showRecordListError(message);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches a single record. Unlike loadRecordList, a user with a non-empty uid is both saved to
     * UserManager and set on AppConfig.userData.
     */
    public void loadRecordDetail(TuanAction tuanAction) {
        subscribe(apiService.getTuanActionRecord(new TuanActionRequest(tuanAction)), new ApiObserver<TuanActionRecordBean>() {
            @Override
            public void onSuccess(TuanActionRecordBean data) {
                recordDetailRetryCount = 2;
                if (data != null && data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUid())) {
                    UserManager.getInstance().saveUser(data.getUser());
                    AppConfig.userData.setUser(data.getUser());
                }
                view.showRecordDetail(data);
            }

            @Override
            public void onResultError(int code, String message) {
                view.showRecordDetailError(message);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (recordDetailRetryCount > 0) {
                    recordDetailRetryCount--;
                    // With the counter at 2, failures leave 1 and then 0, and each re-runs
                    // loadRecordDetail after the delay. The third failure sets it back to 2 and
                    // calls showRecordDetailError.
                    handler.postDelayed(() -> loadRecordDetail(tuanAction), (long) retryDelaySeconds * 1000);
                } else {
                    recordDetailRetryCount = 2;
                    view.showRecordDetailError(message);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
