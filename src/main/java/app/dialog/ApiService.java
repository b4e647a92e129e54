/*
 * Declares the Retrofit endpoints the presenters call, grouped into game, rank, tuan and bonus by
 * path prefix. Each is a POST whose request bean is serialized as the body and whose reply comes
 * back as a RequestObservable of the named bean. The response bean type decides which ApiObserver
 * subclass can consume a call, so the several endpoints that share UserDataBean can be handled by
 * the same kind of observer.
 */
package app.dialog;

import com.cw.sdklibrary.base.BaseResult;
import com.cw.sdklibrary.bean.ArgsRequest;
import com.cw.sdklibrary.bean.BonuRecordListBean;
import com.cw.sdklibrary.bean.FriendDataBean;
import com.cw.sdklibrary.bean.RankRecordListBean;
import com.cw.sdklibrary.bean.TuanActionBean;
import com.cw.sdklibrary.bean.TuanActionListBean;
import com.cw.sdklibrary.bean.TuanActionRecordBean;
import com.cw.sdklibrary.bean.TuanActionRecordListBean;
import com.cw.sdklibrary.bean.TuanActionRequest;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.UserDataRequest;
import com.cw.sdklibrary.bean.WithdrawRecordBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this service.
     */
    @POST("game/v2/1")
    public RequestObservable<UserDataBean> getUserData(@Body UserDataRequest request);

    @POST("game/v2/2")
    public RequestObservable<UserDataBean> getUserInfo(@Body UserDataRequest request);

    @POST("game/v2/3")
    public RequestObservable<UserDataBean> getGameInfo(@Body UserDataRequest request);

    @POST("game/v2/4")
    public RequestObservable<UserDataBean> getGameState(@Body UserDataRequest request);

    @POST("game/v2/5")
    public RequestObservable<UserDataBean> getGameSettings(@Body UserDataRequest request);

    /**
     * TuanPresenter.loadUserDataDetail uses this endpoint, sending a UserDataRequest built from a
     * User and a RequestExt.
     */
    @POST("game/v2/6")
    public RequestObservable<UserDataBean> getGameProgress(@Body UserDataRequest request);

    @POST("game/v2/7")
    public RequestObservable<WithdrawRecordBean> getWithdrawRecords(@Body ArgsRequest request);

    /**
     * Typed as BaseResult, so observers only see the result code and description.
     */
    @POST("rank/v2/1")
     public RequestObservable<BaseResult> getRankInfo(@Body UserDataRequest request);

    @POST("rank/v2/2")
    public RequestObservable<RankRecordListBean> getRankRecords(@Body ArgsRequest request);


    /**
     * Like getRankInfo, this carries no bean beyond BaseResult.
     */
    @POST("game/v2/8")
    public RequestObservable<BaseResult> getGameDetail(@Body UserDataRequest request);

    @POST("game/v2/9")
    public RequestObservable<FriendDataBean> getFriendData(@Body ArgsRequest request);

    /**
     * Takes and returns the same types as the numbered game endpoints, so its reply passes through
     * the same result-code check in ApiObserver.
     */
    @POST("game/v2/login")
    public RequestObservable<UserDataBean> login(@Body UserDataRequest request);



    /******** tuan group ********/

    @POST("tuan/v2/1")
    public RequestObservable<TuanActionListBean> getTuanActionList(@Body TuanActionRequest request);

    @POST("tuan/v2/3")
    public RequestObservable<TuanActionBean> getTuanAction(@Body TuanActionRequest args);

    @POST("tuan/v2/4")
    public RequestObservable<TuanActionRecordBean> getTuanActionRecord(@Body TuanActionRequest request);

    /**
     * Returns the same TuanActionListBean as getTuanActionList; TuanPresenter.loadTuanRecords
     * reads it and passes it to showTuanRecords.
     */
    @POST("tuan/v2/6")
    public RequestObservable<TuanActionListBean> getTuanActionItems(@Body TuanActionRequest request);

    @POST("tuan/v2/7")
    public RequestObservable<TuanActionRecordListBean> getTuanRecordList(@Body TuanActionRequest request);

    @POST("tuan/v2/8")
    public RequestObservable<TuanActionRecordListBean> getTuanRecordHistory(@Body TuanActionRequest request);

    @POST("tuan/v2/12")
    public RequestObservable<TuanActionListBean> getTuanActionFeed(@Body TuanActionRequest request);



    /******** bonus group ********/

    @POST("bonus/v2/1")
    public RequestObservable<UserDataBean> getBonusInfo(@Body UserDataRequest request);

    /**
     * Sends an ArgsRequest yet returns UserDataBean; BonusPresenter.loadUserData calls it with
     * ArgsRequest(0).
     */
    @POST("bonus/v2/3")
    public RequestObservable<UserDataBean> getBonusData(@Body ArgsRequest request);

    /**
     * BonusPresenter.loadBonusRecords calls this with ArgsRequest(0, page, pageSize) to fetch one
     * page of records at a time.
     */
    @POST("bonus/v2/4")
    public RequestObservable<BonuRecordListBean> getBonusRecords(@Body ArgsRequest request);

}
