/*
 * Pairs the friend-list view callbacks with an abstract presenter typed to that view through
 * BasePresenter.
 */
package app.dialog;

import com.cw.sdklibrary.bean.FriendDataBean;

public interface FriendListContract {

    interface FriendListView {
        void showFriends(FriendDataBean data);

        void showError(String message);
    }

    abstract class FriendListPresenter extends BasePresenter<FriendListView> {
    }
}
