/*
 * Loads withdrawal records with a fixed ArgsRequest(1, 20) through getWithdrawRecords and passes
 * them to showWithdrawRecords. A network error re-runs loadWithdrawRecords after retryDelaySeconds
 * while the counter is above 0. The error after two such retries, or any result error, goes to
 * showError.
 */
package app.dialog;

import com.cw.sdklibrary.bean.ArgsRequest;
import com.cw.sdklibrary.bean.WithdrawRecordBean;

public class WithdrawRecordPresenterImpl extends WithdrawRecordContract.WithdrawRecordPresenter {
    private int retryCount = 2;

    public WithdrawRecordPresenterImpl(WithdrawRecordContract.WithdrawRecordView view) {
        attachView(view);
    }

    public void loadWithdrawRecords() {
        subscribe(apiService.getWithdrawRecords(new ArgsRequest(1, 20)), new ApiObserver<WithdrawRecordBean>() {
            @Override
            public void onSuccess(WithdrawRecordBean data) {
                retryCount = 2;
                view.showWithdrawRecords(data);
            }

            @Override
            public void onResultError(int code, String message) {
                view.showError(message);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (retryCount > 0) {
                    retryCount--;
                    // The retry sends the identical request because the arguments are constants.
                    // The counter, not the request, limits it to two extra attempts.
                    handler.postDelayed(() -> loadWithdrawRecords(), (long) retryDelaySeconds * 1000);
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
