/*
 * Declares the user-info view and its abstract presenter. UserInfoPresenterImpl gives each request
 * its own callbacks: initialize uses showInitData or showInitError, and loadUserData uses
 * showUserData or showError. loadBalance uses showUserBalance or showDataError, register uses
 * showUserInfo or showRegisterError, and loadPeriod uses showPeriodData or showPeriodError.
 * submitScore uses showScoreResult or showScoreError, and submitReward uses showRewardResult or
 * showRewardError.
 */
package app.dialog;

import com.cw.sdklibrary.base.BaseResult;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.net.User;

public interface UserInfoContract {

    interface UserInfoView {

        void showInitError(String message);

        void showInitData(UserDataBean data);

        void showUserData(UserDataBean data);

        void showError(String message);

        void showRegisterError(String message);

        void showPeriodData(UserDataBean data);

        void showPeriodError(String message);

        void showUserInfo(User data);

        void showDataError(String message);

        void showScoreResult(BaseResult data);

        void showUserBalance(UserDataBean data);

        void showRewardResult(UserDataBean data);

        /**
         * The only error callback that also receives the code.
         */
        void showRewardError(int code, String message);

        void showScoreError(String data);
    }

    abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {

    }
}
