/*
 * Loads a ranking page through getRankRecords and hands it to showRankList. A network error
 * re-runs loadRankList with the same rankType, pageNum and pageSize after retryDelaySeconds, at
 * most twice in a row, before showError is called. A result error is shown at once.
 */
package app.dialog;

import com.cw.sdklibrary.bean.ArgsRequest;
import com.cw.sdklibrary.bean.RankRecordListBean;

/**
 * 排行榜
 */
public class RankRecordListPresenterImpl extends RankRecordListContract.RankRecordListPresenter {

    private int retryCount = 2;

    public RankRecordListPresenterImpl(RankRecordListContract.RankRecordListView view) {
        attachView(view);
    }

    public void loadRankList(int rankType, int pageNum, int pageSize) {
        subscribe(apiService.getRankRecords(new ArgsRequest(rankType, pageNum, pageSize)), new ApiObserver<RankRecordListBean>() {

            @Override
            public void onSuccess(RankRecordListBean data) {
                retryCount = 2;
                view.showRankList(data);
            }

            @Override
            public void onResultError(int code, String message) {
                view.showError(message);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (retryCount > 0) {
                    retryCount--;
                    // With the counter at 2, the first failure leaves 1 and retries, and the
                    // second leaves 0 and retries. The third resets it to 2 and shows the message.
                    handler.postDelayed(() -> loadRankList(rankType, pageNum, pageSize), (long) retryDelaySeconds * 1000);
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
