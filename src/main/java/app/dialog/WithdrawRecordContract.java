/*
 * Declares the withdrawal-record view, which gets the records or an error message, and its
 * abstract presenter base.
 */
package app.dialog;

import com.cw.sdklibrary.bean.WithdrawRecordBean;

public interface WithdrawRecordContract {

    interface WithdrawRecordView {
        void showWithdrawRecords(WithdrawRecordBean data);

        void showError(String message);
    }

    abstract class WithdrawRecordPresenter extends BasePresenter<WithdrawRecordView> {
    }
}
