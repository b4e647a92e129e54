/*
 * Requests friend data with a fixed ArgsRequest(1, 50) and passes it to showFriends. Result errors
 * go straight to showError. Network errors decrement the counter and post a delayed task until it
 * reaches 0; the next network error then resets it to 2 and shows the message.
 */
package app.dialog;

import com.cw.sdklibrary.bean.ArgsRequest;
import com.cw.sdklibrary.bean.FriendDataBean;

public class FriendListPresenterImpl extends FriendListContract.FriendListPresenter {
    private int retryCount = 2;

    public FriendListPresenterImpl(FriendListContract.FriendListView view) {
        attachView(view);
    }

    public void loadFriends() {
        // The arguments are constants, so every call sends the same request values.
        subscribe(apiService.getFriendData(new ArgsRequest(1, 50)), new ApiObserver<FriendDataBean>() {
            @Override
            public void onSuccess(FriendDataBean data) {
                retryCount = 2;
                view.showFriends(data);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (retryCount > 0) {
                    retryCount--;
                    handler.postDelayed(() -> {
                            },
                            (long) retryDelaySeconds * 1000);
                } else {
                    retryCount = 2;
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
}
