/*
 * Pairs the invite-code view callbacks with an abstract presenter typed to that view through
 * BasePresenter.
 */
package app.dialog;

import com.cw.sdklibrary.base.BaseResult;

public interface BindInviteCodeContract {

    interface BindInviteCodeView {
        void showBindResult(BaseResult data);

        void showError(String message);
    }

    abstract class BindInviteCodePresenter extends BasePresenter<BindInviteCodeView> {
    }
}
