/*
 * Declares the view for a Tuan action record history, which receives the list or an error message,
 * and its abstract presenter.
 */
package app.dialog;

import com.cw.sdklibrary.bean.TuanActionRecordListBean;

public interface TuanActionRecordListContract {

    interface TuanActionRecordListView {
        void showRecordList(TuanActionRecordListBean data);

        void showError(String message);
    }

    abstract class TuanActionRecordListPresenter extends BasePresenter<TuanActionRecordListView> {
    }
}
