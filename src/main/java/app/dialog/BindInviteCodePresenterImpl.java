/*
 * Sends an invite code inside the extension of a UserDataRequest through getGameDetail and reports
 * the outcome to the view. A result error reaches showError at once. Network errors first use up
 * the retry counter, and the one after that is shown.
 */
package app.dialog;

import com.cw.sdklibrary.base.BaseResult;
import com.cw.sdklibrary.bean.UserDataRequest;
import com.cw.sdklibrary.bean.net.RequestExt;

public class BindInviteCodePresenterImpl extends BindInviteCodeContract.BindInviteCodePresenter {
    /**
     * Shared by every call on this presenter. It is reset to 2 on success or after the error is
     * shown, so one success restores the full count.
     */
    private int retryCount = 2;

    public BindInviteCodePresenterImpl(BindInviteCodeContract.BindInviteCodeView view) {
        attachView(view);

    }


    public void bindInviteCode(String inviteCode) {
        RequestExt requestExt = new RequestExt();
        requestExt.setBindInviteCode(inviteCode);
        subscribe(apiService.getGameDetail(new UserDataRequest(requestExt)), new ApiObserver<BaseResult>() {
            @Override
            public void onSuccess(BaseResult data) {
                retryCount = 2;
                view.showBindResult(data);
            }

            @Override
            public void onNetworkError(int code, String message) {
                if (retryCount > 0) {
                    retryCount--;
                    handler.postDelayed(() -> {

                    }, (long) retryDelaySeconds * 1000);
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
