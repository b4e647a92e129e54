/*
 * Declares the Tuan action list view, which gets either the list or an error message, and its
 * abstract presenter.
 */
package app.dialog;

import com.cw.sdklibrary.bean.TuanActionListBean;

public interface TuanActionListContract {

    interface TuanActionListView {

        void showActionList(TuanActionListBean data);

        void showError(String message);
    }

    abstract class TuanActionListPresenter extends BasePresenter<TuanActionListView> {

    }
}
