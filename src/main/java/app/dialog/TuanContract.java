/*
 * Binds the tuan screen's presenter base to its view, with a success and an error callback each
 * for user data, the tuan list and tuan records; the list and the records share
 * TuanActionListBean.
 */
package app.dialog;

import com.cw.sdklibrary.bean.TuanActionListBean;
import com.cw.sdklibrary.bean.UserDataBean;

public interface TuanContract {

    abstract class TuanPresenterBase extends BasePresenter<TuanView> {

    }

    interface TuanView {
        void showUserData(UserDataBean user);
        void showUserDataError(String error);
        void showTuanList(TuanActionListBean tuanList);
        void showTuanListError(String error);
        void showTuanRecords(TuanActionListBean tuanRecords);
        void showTuanRecordError(String error);
    }

}
