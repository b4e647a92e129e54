/*
 * Runs a wallet screen: it shows the user's currency balance, a three-column grid of withdrawal
 * amounts and a grid of group-buy actions loaded through the presenter. refreshWalletData is the
 * hub: it copies AppConfig.userData into userBean, overlays the local balance and rebuilds
 * amounts, special, titles and the grid, and most network callbacks and lifecycle steps call it.
 * Tapping an amount selects it and runs checkWithdrawCondition. If the balance covers amount times
 * the exchange rate, it submits a withdrawal through the presenter, logging in through
 * CWJSDK.WXLogin first when the user has no openid. Otherwise it offers a reward dialog whose
 * success plays a coin banner and a coin-burst animation. Presenter results come back through the
 * TuanView methods.
 */
package com.cw.sdklibrary.activity;

import app.dialog.FreeGoldDialog;
import app.dialog.GoldDialog;
import app.dialog.HelpDialog;
import app.dialog.TuanActionBinder;
import app.dialog.TuanContract;
import app.dialog.TuanPresenter;
import app.dialog.WinnerResultDialog;
import app.dialog.WithdrawAdapter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.BaseActivity;
import com.cw.sdklibrary.base.RuleTexts;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.TitleOrDescribeBean;
import com.cw.sdklibrary.bean.TuanActionListBean;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.net.RequestExt;
import com.cw.sdklibrary.bean.net.TuanAction;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.bean.net.WithdrawInfo;
import com.cw.sdklibrary.enums.GoldEnum;
import com.cw.sdklibrary.util.ApiManager;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.GoldStore;
import com.cw.sdklibrary.util.SpUtils;
import com.cw.sdklibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Implements TuanView so that TuanPresenter can report withdrawal results, the action list and the
 * latest record back to the show* methods below.
 */
public class CWWalletActivity extends BaseActivity implements TuanContract.TuanView {
    /**
     * Backs walletAdapter; after each refresh it holds the same TitleOrDescribeBean objects as
     * titles, in the same order.
     */
    private Items walletItems = new Items();

    /**
     * Starts with defaults, but refreshWalletData replaces it; index i is the amount of
     * titles.get(i), with special amounts placed before general ones.
     */
    private float[] amounts = {1, 5, 10, 20};

    /**
     * Parallel to amounts: true for entries taken from the user's special list and false for
     * entries from the general withdrawal list.
     */
    private boolean[] special = {true, false, false, false};

    /**
     * Index of the selected amount, or -1 when none is selected; each refresh resets it to -1
     * because the grid is rebuilt.
     */
    private int currencyIndex = -1;

    RecyclerView walletList;
    TextView sumGoldText;

    XRefreshView refreshView;

    RelativeLayout goldContainer;
    TextView goldNumberText;

    LinearLayout animatorLayout;

    private MultiTypeAdapter walletAdapter;

    TextView descText;

    private TuanPresenter presenter;

    private GoldDialog coinDialog;  // 领取金币弹窗

    private FreeGoldDialog diamondDialog;   // 领取钻石弹窗

    private HelpDialog htmlDialog;

    private WinnerResultDialog tuanDialog;

    /**
     * Snapshot of AppConfig.userData taken on the UI thread during refresh; while it is null, both
     * withdrawal paths trigger a refresh and ask the user to retry.
     */
    private UserDataBean userBean;

    private List<TitleOrDescribeBean> titles = new ArrayList<>();

    /**
     * Selected withdrawal amount; it is copied from amounts on each tap and sent as the withdraw
     * money.
     */
    private float currencyCount = 0;

    /**
     * Coin views now in goldContainer; showGoldIcons clears and refills it for every animation
     * run.
     */
    private List<View> imageViews = new ArrayList<>();

    private MultiTypeAdapter groundAdapter;

    RecyclerView groundList;

    private Items groundItems = new Items();

    /**
     * Main-thread handler used to stagger the start of each coin's animation.
     */
    private Handler mHandler = new Handler();

    TextView nameText1;

    TextView nameText2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cwwallet;
    }

    @Override
    protected void initView() {
        walletList = findViewById(R.id.cwsdk_rl_list);
        sumGoldText = findViewById(R.id.cw_tv_sum_gold);
        refreshView = findViewById(R.id.cwsdk_xrefreshview);
        goldContainer = findViewById(R.id.cwsdk_rl_gold_container);
        goldNumberText = findViewById(R.id.cw_tv_gold_number);
        // Disabling both pull directions leaves XRefreshView as a plain scroll container with no
        // refresh or load-more gestures.
        refreshView.setPullLoadEnable(false);
        refreshView.setPullRefreshEnable(false);
        animatorLayout = findViewById(R.id.cw_ll_animator);
        groundList = findViewById(R.id.cw_rv_ground_list);

        descText = findViewById(R.id.cwsdk_desc);

        // All four clicks go to onClick, which dispatches on the view id.
        findViewById(R.id.cwsdk_iv_return).setOnClickListener(this);
        findViewById(R.id.cwsdk_withdraw_record).setOnClickListener(this);
        findViewById(R.id.cwsdk_ll_duobao).setOnClickListener(this);
        findViewById(R.id.cwsdk_ll_withdraw).setOnClickListener(this);

        nameText1 = findViewById(R.id.cwsdk_tv_name1);
        nameText2 = findViewById(R.id.cwsdk_tv_name2);
        // Labels embed the configured currency name, so one layout serves both gold and diamond
        // setups.
        nameText1.setText("我的" + AppConfig.getCurrencyName());
        nameText2.setText(AppConfig.getCurrencyName() + "夺宝");
    }

    @Override
    protected void initData() {
        // The presenter must exist before onResume can load the action list, so onResume returns
        // early while it is null.
        presenter = new TuanPresenter(this);
        // The result arrives in showTuanRecords, which may pop up the winner dialog once per new
        // record.
        presenter.loadTuanRecords();
        walletAdapter = new MultiTypeAdapter(walletItems);

        WithdrawAdapter sadapter = new WithdrawAdapter();
        sadapter.setOnItemClickListener(new WithdrawAdapter.OnSelectListener() {
            @Override
            public void onItemClick(int position) {
                // Moving the selection clears the old flag, sets the new one and redraws the whole
                // grid. This relies on titles being in adapter position order.
                if (currencyIndex != position) {
                    if (currencyIndex != -1) titles.get(currencyIndex).setSelected(false);
                    currencyIndex = position;
                    titles.get(position).setSelected(true);
                    if (walletAdapter != null) walletAdapter.notifyDataSetChanged();
                }

                // Runs on every tap, even when the same amount is tapped again, so a repeat tap
                // re-checks the balance; for example, position 2 sets currencyCount to amounts[2].
                currencyCount = amounts[currencyIndex];
                checkWithdrawCondition();
            }
        });
        walletAdapter.register(TitleOrDescribeBean.class, sadapter);
        walletList.setLayoutManager(new GridLayoutManager(this, 3));
        walletList.setNestedScrollingEnabled(false);
        walletList.setAdapter(walletAdapter);

        DebugLog.logDebug("Constants.userData " + AppConfig.userData);
        // Without cached user data, fetch it first and build the grid on success; a failure is
        // only logged.
        if (AppConfig.userData == null) {
            ApiManager.getUserInfo(this, new CWJSDK.UserInfoListener() {
                @Override
                public void onSuccess(User user) {
                    refreshWalletData();
                }

                @Override
                public void onFail(String error) {
                    DebugLog.logDebug("CWWalletActivity setUserData " + error);
                }
            });
        } else {
            refreshWalletData();
        }

        // Grid of TuanAction entries; it stays empty until showTuanList delivers a non-empty list.
        groundAdapter = new MultiTypeAdapter(groundItems);
        groundAdapter.register(TuanAction.class, new TuanActionBinder());
        groundList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        groundList.setNestedScrollingEnabled(false);
        groundList.setAdapter(groundAdapter);

        GoldStore.setAddGoldCount(10);

        // Adds an amount of 0 with the Game type, and on success refreshes the wallet so the shown
        // balance matches the SDK's result.
        CWJSDK.addGold(mActivity, 0, GoldEnum.Game, new CWJSDK.GoldListener() {
            @Override
            public void onSuccess() {
                refreshWalletData();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        }, false);
    }

    /**
     * Shows the "got count currency" banner: it slides into place over 1 s, stays about 2 s, fades
     * out over 1.5 s and is then set to GONE.
     */
    private void showGoldAmount(int count) {
        goldNumberText.setText("恭喜获得" + count + AppConfig.getCurrencyName());
        animatorLayout.setVisibility(View.VISIBLE);
        // Starts 0.8 of the layout's own height below its final spot and overshoots slightly on
        // arrival.
        TranslateAnimation locationAnima = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.8f,
                Animation.RELATIVE_TO_SELF, 0);
        locationAnima.setInterpolator(new OvershootInterpolator());
        locationAnima.setDuration(1000);
        // fillAfter keeps the banner at its end position until the fade animation replaces it.
        locationAnima.setFillAfter(true);
        locationAnima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only onFinish is used, so the timer acts as a 2000 ms pause; the 1000 ms ticks
                // do nothing.
                CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
                        LinearInterpolator lir = new LinearInterpolator();
                        animation.setDuration(1500);
                        animation.setInterpolator(lir);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                animatorLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        animatorLayout.startAnimation(animation);
                    }
                };

                countDownTimer.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animatorLayout.startAnimation(locationAnima);
    }

    /**
     * Replaces any coins from a previous run with goldCount hidden icons; the diamond image is
     * used when the currency name contains "钻石".
     */
    private void showGoldIcons(int goldCount) {
        goldContainer.removeAllViews();
        imageViews.clear();
        int type = R.mipmap.cw_icon_gold;
        if (AppConfig.getCurrencyName().contains("钻石")) {
            type = R.mipmap.cw_icon_zuanshi;
        }
        for (int i = 0; i < goldCount; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(type);
            imageView.setVisibility(View.GONE);
            imageViews.add(imageView);
            goldContainer.addView(imageViews.get(i));
        }
    }

    /**
     * 金币从中间飞出去
     */
    private void animateGoldDrops(int count) {
        // The banner shows the real reward count, but a fixed 50 coin icons are animated whatever
        // the count is.
        showGoldAmount(count);
        showGoldIcons(50);
        for (int i = 0; i < imageViews.size(); i++) {
            final View view = imageViews.get(i);
            // Each coin starts 15 ms after the previous one, so the 50 coins start between 0 and
            // 735 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.VISIBLE);
                    // randomX lies in [-6, 6) and randomY in [-4.3, -3.3), both in multiples of
                    // the icon's own size, so every coin rises about 3.3 to 4.3 heights.
                    float randomX = new Random().nextFloat() * 12 - 6f;
                    float randomY = new Random().nextFloat() * 1 - 4.3f;
                    // The literal 1 equals Animation.RELATIVE_TO_SELF, so the target offsets use
                    // the same units as the other offsets.
                    TranslateAnimation animationX = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                            0, 1, randomX, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

                    TranslateAnimation animationY = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                            0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, 1, randomY);
                    animationX.setInterpolator(new LinearInterpolator());

                    animationY.setInterpolator(new DecelerateInterpolator());


                    // Passing false lets each child keep its own interpolator: linear X with
                    // decelerating Y gives an arcing burst, and the two translations add together.
                    AnimationSet animationSet = new AnimationSet(false);
                    animationSet.setFillAfter(true);
                    animationSet.addAnimation(animationX);
                    animationSet.addAnimation(animationY);


                    animationSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hands over the burst end point so the fall starts where the coin
                            // stopped.
                            flyGoldIcon(view, randomX, randomY);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    animationSet.setDuration(500);
                    view.startAnimation(animationSet);
                }
            }, i * 15);
        }
    }

    /**
     * 金币下落并横向飘移
     */
    private void flyGoldIcon(View view, float randomX, float randomY) {
        // fallDistance lies in [0, 20); values under 4 are mapped to 4x + 4, so the fall is always
        // at least 4 heights, e.g. 2.0 becomes 12.
        float fallDistance = Math.abs(new Random().nextFloat() * 20);
        if (fallDistance < 4) {
            fallDistance = fallDistance * 4.0f + 4.0f;
        }

        // X is held at randomX while Y falls from randomY to randomY + fallDistance with
        // acceleration.
        TranslateAnimation defaultAnimationY = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                randomX, Animation.RELATIVE_TO_SELF, randomX, Animation.RELATIVE_TO_SELF, randomY,
                Animation.RELATIVE_TO_SELF, randomY + fallDistance);

        // rangeX lies in [-8, 8); its sign is then forced to match randomX so the drift continues
        // the burst direction, and it stays random when randomX is exactly 0.
        float rangeX = new Random().nextFloat() * (8 - (-8)) + (-8);

        if (randomX > 0) {
            rangeX = Math.abs(rangeX);
        } else if (randomX < 0) {
            rangeX = -Math.abs(rangeX);
        }

        // This drift composes with the X offset held by the Y animation, so the coin moves
        // horizontally from randomX to randomX + rangeX.
        TranslateAnimation defaultAnimationX = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, rangeX, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

        defaultAnimationX.setInterpolator(new LinearInterpolator());

        defaultAnimationY.setInterpolator(new AccelerateInterpolator());

        // Each fall lasts a random 1000 to 1500 ms, so coins land at different times.
        float time = new Random().nextFloat() * 500 + 1000;

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(defaultAnimationX);
        animationSet.addAnimation(defaultAnimationY);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                fadeOutView(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationSet.setDuration((int) time);
        view.startAnimation(animationSet);
    }

    /**
     * 隐藏
     */
    private void fadeOutView(final View view) {
        // A zero-length alpha animation whose end callback sets the view INVISIBLE; with fillAfter
        // false, no alpha is kept, and the view keeps its slot in the container.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setDuration(0);
        animation.setFillAfter(false);
        animation.setInterpolator(lir);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        if (R.id.cwsdk_iv_return == v.getId()) {
            finish();
        } else if (R.id.cwsdk_withdraw_record == v.getId()) {
            CWOrderActivity.start(this);
        } else if (R.id.cwsdk_ll_duobao == v.getId()) {
            if (htmlDialog == null) htmlDialog = new HelpDialog(mActivity);
            // One HelpDialog is shared by the rules and withdrawal texts; each show first replaces
            // its title and HTML body.
            htmlDialog.setDescribe(Html.fromHtml(RuleTexts.getTreasureRules())).setTitle("夺宝说明").show();
        } else if (R.id.cwsdk_ll_withdraw == v.getId()) {
            // Until the first refresh has stored user data, the withdrawal text is unavailable, so
            // this refreshes and asks the user to retry.
            if (userBean == null) {
                refreshWalletData();
                ToastUtils.showShort("请重试");
                return;
            }
            String desc = userBean.getData().getWithdrawInfo().getWithdrawDesc();
            if (htmlDialog == null) htmlDialog = new HelpDialog(mActivity);
            htmlDialog.setDescribe(Html.fromHtml(desc)).setTitle("提现说明").show();
        }
    }

    /**
     * 提现前判定金币或者钻石是否足够
     */
    private void checkWithdrawCondition() {
        if (userBean == null) {
            refreshWalletData();
            ToastUtils.showShort("请重试");
            return;
        }
        // Cost is amount times the exchange rate read from AppConfig.userData; for example, 5 at a
        // rate of 1000 needs 5000.
        float needGold = currencyCount * AppConfig.userData.getData().getExchangeGold();
        // With enough balance, it withdraws at once, passing empty account and name values.
        if (userBean.getUser() != null && userBean.getUser().getGold() >= needGold) {
            submitWithdraw("", "");
            return;
        }
        // If the balance is too low and no free-gold count is left (or there is no user), the user
        // is told the currency is insufficient.
        if (null == userBean.getUser() || userBean.getUser().getFreeGoldCount() <= 0) {
            refreshWalletData();
            ToastUtils.showShort("您的" + AppConfig.getCurrencyName() + "不足，无法提现");
            return;
        }
        // Otherwise a reward dialog is offered, chosen by currency name; the two branches behave
        // the same apart from the dialog type.
        if (AppConfig.getCurrencyName().contains("钻石")) {
            if (diamondDialog == null) diamondDialog = new FreeGoldDialog(this);
            diamondDialog.setListener(new FreeGoldDialog.FreeGoldCallback() {
                @Override
                public void onReward(final int count) {
                    // Adds the rewarded count. On success it shows the local balance, plays the
                    // drop animation with that count and refreshes; a failure only shows a toast.
                    CWJSDK.addGold(mActivity, count, null, new CWJSDK.GoldListener() {
                        @Override
                        public void onSuccess() {
                            sumGoldText.setText("" + UserManager.getInstance().getUser().getGold());
                            animateGoldDrops(count);
                            refreshWalletData();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtils.showShort(AppConfig.getCurrencyName() + "增加失败");
                        }
                    }, true);
                    // Clearing the field means the next check builds a fresh dialog with a fresh
                    // listener.
                    diamondDialog = null;
                }

                @Override
                public void onClose() {
                    diamondDialog = null;
                    refreshWalletData();
                }
            }).show();
        } else {
            if (coinDialog == null) coinDialog = new GoldDialog(this);
            coinDialog.setListener(new GoldDialog.RewardListener() {
                @Override
                public void onReward(final int count) {
                    CWJSDK.addGold(mActivity, count, null, new CWJSDK.GoldListener() {
                        @Override
                        public void onSuccess() {
                            sumGoldText.setText("" + UserManager.getInstance().getUser().getGold());
                            animateGoldDrops(count);
                            refreshWalletData();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtils.showShort(AppConfig.getCurrencyName() + "增加失败");
                        }
                    }, true);
                    coinDialog = null;
                }

                @Override
                public void onClose() {
                    refreshWalletData();
                    coinDialog = null;
                }
            }).show();
        }
    }

    /**
     * 刷新各个位置数据
     */
    private void refreshWalletData() {
        // Network callbacks may call this from other threads, so all view and list work is posted
        // to the UI thread.
        if (mActivity == null) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userBean = AppConfig.userData;
                if (userBean != null) {
                    if (userBean.getUser() != null) {
                        User user = userBean.getUser();
                        // Overwrites the server snapshot's gold with the local UserManager
                        // balance, which is then shown.
                        user.setGold(UserManager.getInstance().getUser().getGold());//先取本地金币
                        sumGoldText.setText("" + userBean.getUser().getGold());
                    }
                    descText.setText(userBean.getData().getWithdrawInfo().getWithdrawDesc());

                    // The grid is rebuilt from scratch each time, so any selection is lost and
                    // currencyIndex goes back to -1.
                    walletItems.clear();
                    titles.clear();
                    currencyIndex = -1;
                    WithdrawInfo withdrawInfo = userBean.getData().getWithdrawInfo();

                    List<Float> moneySpecialList = new ArrayList<>();
                    User user = UserManager.getInstance().getUser();
                    if (user.getMoneySpecialList() != null && user.getMoneySpecialList().size() > 0) {
                        moneySpecialList.addAll(user.getMoneySpecialList());
                    }

                    // Total slot count; for example, 2 special and 3 general amounts give 5 slots,
                    // with special at 0 to 1 and general at 2 to 4.
                    int magicNumber = moneySpecialList.size() + withdrawInfo.getMoneyGeneralList().size();
                    amounts = new float[magicNumber];
                    special = new boolean[magicNumber];

                    if (moneySpecialList.size() > 0) {
                        for (int i = 0; i < moneySpecialList.size(); i++) {
                            amounts[i] = moneySpecialList.get(i);
                            special[i] = true;
                            TitleOrDescribeBean t = new TitleOrDescribeBean();
                            t.setTitle("" + amounts[i]);
                            // The cost label truncates amount times the rate to an int; for
                            // example, 1.0 at 1000 shows 1000.
                            t.setDescribe("消耗" + (int) (amounts[i] * userBean.getData().getExchangeGold()) + AppConfig.getCurrencyName());
                            // The position equals this entry's index in titles and amounts, which
                            // the click listener relies on.
                            t.setPosition(i);
                            t.setSpecial(true);
                            titles.add(t);
                        }
                    }

                    if (withdrawInfo.getMoneyGeneralList().size() > 0) {
                        for (int i = 0; i < withdrawInfo.getMoneyGeneralList().size(); i++) {
                            // General amounts are offset by the special count so the two lists
                            // fill one continuous array.
                            amounts[moneySpecialList.size() + i] = withdrawInfo.getMoneyGeneralList().get(i);
                            special[moneySpecialList.size() + i] = false;
                            TitleOrDescribeBean t = new TitleOrDescribeBean();
                            t.setTitle("" + amounts[moneySpecialList.size() + i]);
                            t.setDescribe("消耗" + (int) (amounts[moneySpecialList.size() + i] * userBean.getData().getExchangeGold()) + AppConfig.getCurrencyName());
                            t.setPosition(moneySpecialList.size() + i);
                            t.setSpecial(false);
                            titles.add(t);
                        }
                    }

                    walletItems.addAll(titles);
                    if (walletAdapter != null) {
                        walletAdapter.notifyDataSetChanged();
                    }
                } else {
                    // With no cached data, fetch it and run this method again on success; a
                    // failure is only logged, so there is no retry loop.
                    ApiManager.getUserInfo(mActivity, new CWJSDK.UserInfoListener() {
                        @Override
                        public void onSuccess(User user) {
                            refreshWalletData();
                        }

                        @Override
                        public void onFail(String error) {
                            DebugLog.logDebug("CWWalletActivity setUserData " + error);
                        }
                    });

                }
            }
        });
    }

    /**
     * 提交提现申请
     */
    private void submitWithdraw(String withdrawAlipayAccount, String realName) {
        // The request carries the selected amount; the presenter reports back through showUserData
        // or showUserDataError.
        RequestExt requestExt = new RequestExt();
        requestExt.setWithdrawMoney(currencyCount);
        User user = UserManager.getInstance().getUser();
        // A user without an openid must first log in through CWJSDK.WXLogin; a failed login or a
        // cancel only shows a toast.
        if (TextUtils.isEmpty(user.getWxOpenid())) {
            CWJSDK.WXLogin(this, new CWJSDK.LoginListener() {
                @Override
                public void onLoginSuccess(User loginUser) {
                    // Fills the account and name on the user object read before login, not on
                    // loginUser.
                    user.setAlipayAccount(withdrawAlipayAccount);
                    user.setRealName(realName);
                    presenter.loadUserDataDetail(requestExt, user);
                }

                @Override
                public void onLoginFail(String error) {
                    ToastUtils.showShort("微信授权失败，无法提现" + "  " + error);
                }

                @Override
                public void onLoginCancel() {
                    ToastUtils.showShort("微信授权后，可以直接提现到微信零钱哦！");
                }
            });
        } else {
            user.setAlipayAccount(withdrawAlipayAccount);
            user.setRealName(realName);
            presenter.loadUserDataDetail(requestExt, user);
        }
    }

    @Override
    public void showUserData(UserDataBean userData) {
        // After a successful withdrawal, the wallet is refreshed so the balance and amount grid
        // update.
        ToastUtils.showShort(AppConfig.getCurrencyName() + "提现申请成功");
        refreshWalletData();
    }

    @Override
    public void showUserDataError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void showTuanList(TuanActionListBean tuanActionListBean) {
        // A null or empty list leaves the current grid as it is.
        if (tuanActionListBean.getTuanActionList() != null && tuanActionListBean.getTuanActionList().size() > 0) {
            groundItems.clear();
            groundItems.addAll(tuanActionListBean.getTuanActionList());
            if (groundAdapter != null) groundAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTuanListError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void showTuanRecords(TuanActionListBean tuanActionListBean) {
        if (tuanActionListBean == null) return;
        if (tuanActionListBean.getTuanActionList() != null && tuanActionListBean.getTuanActionList().size() > 0) {
            // Only the first record is considered. Its index and base id, joined by an underscore,
            // are stored per user id.
            TuanAction tuanAction = tuanActionListBean.getTuanActionList().get(0);
            SpUtils sp = SpUtils.getInstance(this);
            String key = "key_" + UserManager.getInstance().getUser().getUid();
            String value = tuanAction.getTuanIndex() + "_" + tuanAction.getBaseId();
            // The previous value is read before it is overwritten. The dialog appears only when
            // the value changes: for example, a stored "3_17" that arrives again shows nothing.
            String previous = sp.getString(key);
            sp.putString(key, value);
            if (previous == null || !previous.equals(value)) {

                // Any dialog still open is dismissed so that only one winner dialog is shown at a
                // time.
                if (tuanDialog != null) {
                    tuanDialog.dismiss();
                    tuanDialog = null;
                }

                tuanDialog = new WinnerResultDialog(this, tuanAction);
                tuanDialog.show();
            }
        }
    }

    @Override
    public void showTuanRecordError(String error) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads the action list and the wallet, so changes made on
        // other screens show up.
        if (presenter == null) return;
        presenter.loadTuanList();
        refreshWalletData();
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed before the activity is destroyed so that none of their windows
        // outlive it.
        if (coinDialog != null) {
            coinDialog.dismiss();
            coinDialog = null;
        }
        if (diamondDialog != null) {
            diamondDialog.dismiss();
            diamondDialog = null;
        }
        if (tuanDialog != null) {
            tuanDialog.dismiss();
            tuanDialog = null;
        }
        if (htmlDialog != null) {
            htmlDialog.dismiss();
            htmlDialog = null;
        }
        super.onDestroy();
    }
}
