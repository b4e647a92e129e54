/*
 * Loads one page of the action feed for a TuanAction through getTuanActionFeed and shows it with
 * showActionList. A network error re-runs loadActionList with the same action, page and size after
 * the delay, up to twice in a row. The next network error, and any result error, goes to
 * showError.
 */
package app.dialog;

import com.cw.sdklibrary.bean.TuanActionListBean;
import com.cw.sdklibrary.bean.TuanActionRequest;
import com.cw.sdklibrary.bean.net.TuanAction;

public class TuanActionListPresenterImpl extends TuanActionListContract.TuanActionListPresenter {
    /**
     * retryCount limits the retries of loadActionList. It is shared by every call on this
     * presenter, so overlapping loads draw on one budget.
     */
    private int retryCount = 2, spareRetryCount = 2;

    public TuanActionListPresenterImpl(TuanActionListContract.TuanActionListView view) {
        attachView(view);
    }

    public void loadActionList(TuanAction tuanAction, int page, int size) {
        subscribe(apiService.getTuanActionFeed(new TuanActionRequest(tuanAction, page, size)), new ApiObserver<TuanActionListBean>() {
            @Override
            public void onSuccess(TuanActionListBean data) {
                retryCount = 2;
                view.showActionList(data);
            }

            @Override
            public void onResultError(int code, String message) {
                view.showError(message);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (retryCount > 0) {
                    retryCount--;
                    handler.postDelayed(() -> loadActionList(tuanAction,page, size), (long) retryDelaySeconds * 1000);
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
