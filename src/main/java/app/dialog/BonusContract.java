/*
 * Binds the bonus screen's presenter base to its view, which has one success and one error
 * callback for bonus records and another pair for user data.
 */
package app.dialog;

import com.cw.sdklibrary.bean.BonuRecordListBean;
import com.cw.sdklibrary.bean.UserDataBean;

public interface BonusContract {

    abstract class BonusPresenterBase extends BasePresenter<BonusView>{

    }

    interface BonusView {
        void showBonusRecords(BonuRecordListBean records);
        void showRecordsError(String error);
        void showUserData(UserDataBean user);
        void showUserDataError(String error);
    }

}
