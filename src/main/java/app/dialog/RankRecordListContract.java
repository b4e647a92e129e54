/*
 * Declares the ranking-list view, which receives either the list or an error message, and its
 * abstract presenter base.
 */
package app.dialog;

import com.cw.sdklibrary.bean.RankRecordListBean;

/**
 * 排行榜接口
 */
public interface RankRecordListContract {

    interface RankRecordListView {

        void showRankList(RankRecordListBean data);

        void showError(String message);

    }

    abstract class RankRecordListPresenter extends BasePresenter<RankRecordListView> {

    }

}
