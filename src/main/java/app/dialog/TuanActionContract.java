/*
 * Declares the Tuan action view and its abstract presenter. In TuanActionPresenterImpl the action
 * detail request reports to showActionDetail or showError. The record page, record list and record
 * detail requests each have their own success and error callbacks.
 */
package app.dialog;

import com.cw.sdklibrary.bean.TuanActionBean;
import com.cw.sdklibrary.bean.TuanActionRecordBean;
import com.cw.sdklibrary.bean.TuanActionRecordListBean;

public interface TuanActionContract {

    interface TuanActionView {
        void showRecordList(TuanActionRecordListBean data);

        void showError(String message);

        void showRecordPage(TuanActionRecordListBean data);

        void showRecordDetail(TuanActionRecordBean data);

        void showActionDetail(TuanActionBean data);

        void showRecordPageError(String s);

        void showRecordListError(String s);

        void showRecordDetailError(String s);
    }

    abstract class TuanActionPresenter extends BasePresenter<TuanActionView> {
    }
}
