/*
 * Loads the record history for a TuanAction through getTuanRecordHistory and shows it with
 * showRecordList. It uses the same request and user handling as loadRecordList in
 * TuanActionPresenterImpl, but a single showError serves both kinds of failure. Network errors
 * re-run the load with the same action after retryDelaySeconds.
 */
package app.dialog;

import android.text.TextUtils;

import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.TuanActionRecordListBean;
import com.cw.sdklibrary.bean.TuanActionRequest;
import com.cw.sdklibrary.bean.net.TuanAction;

public class TuanActionRecordListPresenterImpl extends TuanActionRecordListContract.TuanActionRecordListPresenter {
    /**
     * Network failures absorbed before the error reaches the view; it goes back to 2 on success, or
     * once they are used up.
     */
    private int retryCount = 2;

    public TuanActionRecordListPresenterImpl(TuanActionRecordListContract.TuanActionRecordListView view) {
        attachView(view);
    }

    public void loadRecordList(TuanAction tuanAction) {
        subscribe(apiService.getTuanRecordHistory(new TuanActionRequest(tuanAction)), new ApiObserver<TuanActionRecordListBean>() {
            @Override
            public void onSuccess(TuanActionRecordListBean data) {
                retryCount = 2;
                // The response's user replaces the stored one only when it is present and has a
                // non-empty uid. A null bean still goes to showRecordList.
                if (data != null && data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUid())) {
                    UserManager.getInstance().saveUser(data.getUser());
                }
                view.showRecordList(data);
            }

            @Override
            public void onResultError(int code, String message) {
                view.showError(message);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (retryCount > 0) {
                    retryCount--;
                    // The retry passes the same TuanAction object, so a fresh TuanActionRequest is
                    // built from its state at retry time.
                    handler.postDelayed(() -> loadRecordList(tuanAction), (long) retryDelaySeconds * 1000);
                } else {
                    retryCount = 2;
                    view.showError(message);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
