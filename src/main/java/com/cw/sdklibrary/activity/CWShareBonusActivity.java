/*
 * Shows a bonus screen with a user header and ad-code progress, income totals, and a paged list of
 * bonus records. initData starts the record and user-data requests through BonusPresenter, sets up
 * the record list with a scroll listener that fetches further pages, and fills the header from the
 * current user once AppConfig.userData is present. Replies arrive in showBonusRecords and
 * showUserData, and the fields page and loadingRecords are shared by the scroll listener, the
 * bonus callback and these handlers. The get button shows a reward video through JAPI, and a
 * success status on the registered bonus callback resets paging and reloads the user data and
 * records. onDestroy unregisters that callback.
 */
package com.cw.sdklibrary.activity;

import app.dialog.BonusContract;
import app.dialog.BonusPresenter;
import app.dialog.HelpDialog;
import app.dialog.ShareBonusAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.BaseActivity;
import com.cw.sdklibrary.base.RuleTexts;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.BonuRecordListBean;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.net.BonuRecord;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.enums.BonusStatusEnum;
import com.cw.sdklibrary.util.ApiManager;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.ToastUtils;
import com.cw.sdklibrary.witget.RoundImageView;
import com.dalvaro.JAPI;
import com.valdavo.listener.AdvertListener;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 分红记录
 */
public class CWShareBonusActivity extends BaseActivity implements BonusContract.BonusView {

    TextView todayAdCodeNumber;
    TextView yesterdayNumber;
    TextView totalNumber;
    TextView yesterdayMoney;
    TextView totalMoney;
    RecyclerView recordList;
    RecyclerView mineList;
    RoundImageView avatarImage;
    TextView       nicknameText;
    ProgressBar    progressBar;
    TextView       tipsNumberText;
    LinearLayout   tipsProgressLayout;
    TextView       tipsAllText;

    private BonusPresenter bonusPresenter;
    private MultiTypeAdapter     recordAdapter;
    private MultiTypeAdapter     mineAdapter;
    private Items            recordItems = new Items();
    private Items            mineItems   = new Items();
    /**
     * The next record page to request. A value of 1 makes the next reply replace the list, and
     * each non-empty reply increments it.
     */
    private int                    page        = 1;
    private int                    pageSize    = 20;
    /**
     * Set by the scroll listener before it requests, and cleared by both showBonusRecords and
     * showRecordsError, so repeated scroll events do not stack requests.
     */
    private boolean                loadingRecords;
    private UserDataBean           userData;
    private HelpDialog             ruleDialog;
    /**
     * Created once on the first get click and registered with JAPI before each video, then cleared
     * in onDestroy.
     */
    private JAPI.BonusCallback     bonusCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cwsdk_share_bonus;
    }

    @Override
    protected void initView() {
        todayAdCodeNumber = findViewById(R.id.cwsdk_tv_today_number);
        totalNumber = findViewById(R.id.cwsdk_tv_yestoday_sum_number);
        yesterdayNumber = findViewById(R.id.cwsdk_tv_yestoday_number);
        yesterdayMoney = findViewById(R.id.cwsdk_tv_yestoday_money);
        totalMoney = findViewById(R.id.cwsdk_tv_yestoday_sum_money);
        recordList = findViewById(R.id.cwsdk_rl_list);
        mineList = findViewById(R.id.cwsdk_today_mine_list);
        avatarImage = findViewById(R.id.cwsdk_iv_avatar);
        nicknameText = findViewById(R.id.cw_tv_nickname);
        progressBar = findViewById(R.id.cwsdk_pb_progress);
        tipsNumberText = findViewById(R.id.cwsdk_tv_tips_number);
        tipsProgressLayout = findViewById(R.id.cwsdk_ll_tips_progress);
        tipsAllText = findViewById(R.id.cwsdk_tv_tips_all);
        findViewById(R.id.cwsdk_iv_return).setOnClickListener(this);
        findViewById(R.id.cwsdk_rule).setOnClickListener(this);
        findViewById(R.id.cw_tv_get).setOnClickListener(this);
        findViewById(R.id.cwsdk_iv_help1).setOnClickListener(this);
        // When the stored user has an empty wx openid, CWJSDK.WXLogin is started.
        if (TextUtils.isEmpty(UserManager.getInstance().getUser().getWxOpenid())) {
            CWJSDK.WXLogin(this, null);
        }
    }

    @Override
    protected void initData() {
        bonusPresenter = new BonusPresenter(this);
        // The first page and the user data are requested before the adapter exists, and
        // showBonusRecords null-checks recordAdapter before notifying it.
        bonusPresenter.loadBonusRecords(page, pageSize);
        bonusPresenter.loadUserData();
        recordAdapter = new MultiTypeAdapter(recordItems);
        recordAdapter.register(BonuRecord.class, new ShareBonusAdapter());
        LinearLayoutManager recordLayoutManager = new LinearLayoutManager(activity);
        recordList.setLayoutManager(recordLayoutManager);
        recordList.setNestedScrollingEnabled(true);
        recordList.setAdapter(recordAdapter);
        recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastCompletelyVisibleItemPos =
                        recordLayoutManager.findLastCompletelyVisibleItemPosition();
                // Fires when the last item is fully visible. Example: after the first 20 records
                // arrive, page is 2, and scrolling until item 19 is fully visible sets
                // loadingRecords and requests page 2.
                if (recyclerView.getAdapter() != null && lastCompletelyVisibleItemPos
                        == recyclerView.getAdapter().getItemCount() - 1) {
                    // A page value of 1 means the first page has not yet arrived, so only the
                    // request from initData is relied on then.
                    if (page == 1 || loadingRecords) {
                        return;
                    }
                    loadingRecords = true;
                    bonusPresenter.loadBonusRecords(page, pageSize);
                }
            }
        });
        mineAdapter = new MultiTypeAdapter(mineItems);
        mineAdapter.register(BonuRecord.class, new ShareBonusAdapter());
        LinearLayoutManager mineLayoutManager = new LinearLayoutManager(activity);
        mineList.setLayoutManager(mineLayoutManager);
        mineList.setNestedScrollingEnabled(true);
        mineList.setAdapter(mineAdapter);
        // Without cached user data, user info is fetched first and the header is filled on
        // success. A failure is only logged.
        if (AppConfig.userData == null) {
            ApiManager.getUserInfo(this, new CWJSDK.UserInfoListener() {
                @Override
                public void onSuccess(User user) {
                    refreshUserInfo();
                }

                @Override
                public void onFail(String error) {
                    DebugLog.logDebug("CWWalletActivity setUserData " + error);
                }
            });
        } else {
            refreshUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.cwsdk_iv_return == v.getId()) {
            finish();
        } else if(R.id.cwsdk_iv_help1 == v.getId()){
            // Positions the toast at the top with fixed offsets before showing it.
            ToastUtils.setUnDefaultGravity(Gravity.TOP, 110, 160);
            ToastUtils.showShort("每天中午12点分红");
        } else if (R.id.cwsdk_rule == v.getId()) {
            if (ruleDialog == null) {
                ruleDialog = new HelpDialog(activity);
            }
            ruleDialog.setDescribe(Html.fromHtml(RuleTexts.getRedPacketRules()))
                    .setTitle("分红说明")
                    .show();
        } else if (R.id.cw_tv_get == v.getId()) {
            if (bonusCallback == null) {
                bonusCallback = new JAPI.BonusCallback() {
                    @Override
                    public void onBonusStatus(BonusStatusEnum status) {
                        // Only a success status reloads. page is reset to 1 so the fresh records
                        // replace the list, and the user data is fetched again for the totals.
                        if(status == BonusStatusEnum.success){
                            page = 1;
                            bonusPresenter.loadUserData();
                            bonusPresenter.loadBonusRecords(page, pageSize);
                        }
                    }
                };
            }
            // Registered before the video is shown so that the bonus status from this video
            // reaches this screen.
            JAPI.setBonusCallBack(bonusCallback);
            JAPI.showRewardVideo(activity, new AdvertListener() {
                @Override
                public void onError(String msg) {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onClosed() {

                }

                @Override
                public void onClick() {

                }
            });
        }
    }

    @Override
    public void showRecordsError(String error) {
        loadingRecords = false;
    }

    @Override
    public void showUserDataError(String message) {

    }

    private void refreshUserInfo() {
        // AppConfig.userData only decides whether to fill the header or fetch first. The values
        // shown come from UserManager's user.
        userData = AppConfig.userData;
        if (userData != null) {
            User user = UserManager.getInstance().getUser();
            // Falls back to the uid when the nickname is empty, and to the bundled default avatar
            // when the avatar is empty.
            nicknameText.setText(TextUtils.isEmpty(user.getNickname()) ? user.getUid() : user.getNickname());
            if (TextUtils.isEmpty(user.getAvatar())) {
                Glide.with(avatarImage)
                        .load(R.mipmap.cw_avatar_default)
                        .into(avatarImage);
            } else {
                Glide.with(avatarImage)
                        .load(user.getAvatar())
                        .into(avatarImage);
            }
            // At or above the daily maximum, the count tips are hidden, the all-done text is
            // shown, and the bar is filled. Example: need 10 gives a bar at 10/10. Otherwise,
            // index 3 with need 10 gives 3/10.
            if(user.getAdCodeNum() >= user.getAdCodeMaxNum()) {
                tipsProgressLayout.setVisibility(View.GONE);
                tipsAllText.setVisibility(View.VISIBLE);
                progressBar.setMax(user.getAdCodeNeedIndex());
                progressBar.setProgress(user.getAdCodeNeedIndex());
            } else {
                tipsProgressLayout.setVisibility(View.VISIBLE);
                tipsAllText.setVisibility(View.GONE);
                progressBar.setMax(user.getAdCodeNeedIndex());
                progressBar.setProgress(user.getAdCodeIndex());
            }

            // The remaining count is set in both branches. For example, need 10 and index 3 give
            // 7.
            tipsNumberText.setText((user.getAdCodeNeedIndex() - user.getAdCodeIndex()) + "");
            todayAdCodeNumber.setText(user.getAdCodeNum() + "个");
        } else {
            // When no cached user data exists, user info is fetched and this method runs again on
            // success.
            ApiManager.getUserInfo(this, new CWJSDK.UserInfoListener() {
                @Override
                public void onSuccess(User user) {
                    refreshUserInfo();
                }

                @Override
                public void onFail(String error) {
                    DebugLog.logDebug("CWShareBonusActivity setUserData " + error);
                }
            });
        }
    }

    @Override
    public void showBonusRecords(final BonuRecordListBean beans) {
        // The flag is cleared before the early return, so a later scroll can retry. An empty reply
        // leaves page unchanged, so the same page is requested again.
        loadingRecords = false;
        if (beans.getBonuRecordList() == null || beans.getBonuRecordList().size() <= 0) {
            return;
        }
        if (page == 1) {
            recordItems.clear();
        }
        recordItems.addAll(beans.getBonuRecordList());
        if (this.recordAdapter != null) {
            this.recordAdapter.notifyDataSetChanged();
        }
        page++;
    }

    @Override
    public void showUserData(UserDataBean userDataBean) {
        if (userDataBean == null) {
            return;
        }
        // Returns early when getData(false) yields null, so the getData() calls below run only
        // once data is present.
        if (userDataBean.getData(false) == null) {
            return;
        }
        int gold = userDataBean.getData().getMyAdCodeIncome();
        // The float division keeps fractions. Example: 500 with an exchange value of 10000 shows
        // 0.05 followed by the yuan suffix.
        yesterdayMoney.setText(gold + AppConfig.getCurrencyName() + "≈" + gold / 1.0f / userDataBean.getData().getExchangeGold() + "元");
        yesterdayNumber.setText(userDataBean.getData().getHistoryAdCodeNum() + "个");
        int totalGold = userDataBean.getData().getAllAdCodeIncome();
        totalMoney.setText(totalGold + AppConfig.getCurrencyName() + "≈" + totalGold / 1.0f / userDataBean.getData().getExchangeGold() + "元");
        totalNumber.setText(userDataBean.getData().getAllAdCodeNum() + "个");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CWShareBonusActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh until initData has created the presenter. On later resumes, such as
        // returning from the reward video, the header is redrawn from the current user.
        if (bonusPresenter == null) return;
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bonusCallback = null;
        // Clears the registration with JAPI so that bonus statuses stop reaching this destroyed
        // screen.
        JAPI.setBonusCallBack(null);
    }
}
