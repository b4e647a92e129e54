/*
 * Shows a withdrawal screen where the user picks an amount and a payout method, then submits a
 * withdrawal once the red-packet balance and the gold or diamond cost both cover it. initView
 * binds the views and reads marquee nicknames from an asset, and initData wires the two selection
 * grids, fetches user data if none is cached and schedules a native ad. refreshUserInfo rebuilds
 * the parallel amount, cost and special arrays and the reward beans from AppConfig.userData, then
 * seeds the scrolling marquee once. A tap on withdraw runs an optional WeChat login, then
 * withdraw's balance and gold checks, then submitWithdraw, which hands the request to
 * TuanPresenter; showUserData handles the success. When gold is short and free gold remains, a
 * reward dialog grants gold and starts a coin-drop animation built from chained view animations.
 */
package com.cw.sdklibrary.activity;

import app.dialog.FreeGoldDialog;
import app.dialog.GoldDialog;
import app.dialog.HelpDialog;
import app.dialog.WinnerResultDialog;
import app.dialog.WithdrawAdapter;
import app.dialog.WithdrawMethodAdapter;
import app.dialog.WithdrawRuleDialog;
import app.dialog.TuanContract;
import app.dialog.TuanPresenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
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
import com.bumptech.glide.Glide;
import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.BaseActivity;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.TitleOrDescribeBean;
import com.cw.sdklibrary.bean.TuanActionListBean;
import com.cw.sdklibrary.bean.UserDataBean;
import com.cw.sdklibrary.bean.net.RequestExt;
import com.cw.sdklibrary.bean.net.TuanAction;
import com.cw.sdklibrary.bean.net.User;
import com.cw.sdklibrary.bean.net.WithdrawInfo;
import com.cw.sdklibrary.enums.GoldEnum;
import com.cw.sdklibrary.util.AdViewUtils;
import com.cw.sdklibrary.util.ApiManager;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.GoldStore;
import com.cw.sdklibrary.util.NumberFormatUtil;
import com.cw.sdklibrary.util.SpUtils;
import com.cw.sdklibrary.util.ToastUtils;
import com.cw.sdklibrary.witget.NotificationContent;
import com.cw.sdklibrary.witget.VerticalMarqueeView;
import com.dalvaro.JAPI;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.view.NativeInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 金币提现
 */
public class CWWalletActivity1 extends BaseActivity implements TuanContract.TuanView {

    RecyclerView rewardList;
    TextView goldSumText;
    TextView moneySumText;
    TextView goldNumberText;
    XRefreshView refreshView;
    RelativeLayout goldContainer;
    LinearLayout animatorLayout;
    RecyclerView methodList;
    TextView nameText1;
    TextView nameText3;
    TextView withdrawButton;
    LinearLayout marqueeLayout;
    VerticalMarqueeView marqueeView;

    /**
     * Native ad views filled by loadNativeAd; adContainer is made visible when an ad is ready and
     * hidden on either a load error or a show error.
     */
    LinearLayout adContainer;
    ImageView adImage;
    LinearLayout csjLogoLayout;
    TextView adDescText;
    ImageView csjPicImage;
    TextView adTitleText;

    /**
     * Snapshot of AppConfig.userData taken in refreshUserInfo; withdraw treats a null snapshot, or
     * a null user inside it, as still loading.
     */
    private UserDataBean userData;
    private HelpDialog loadingDialog;
    private WithdrawRuleDialog withdrawDialog;
    /**
     * Chooses the balance source: true reads the local GoldStore red packet, false reads the
     * user's redpacket value. It is read from the launching intent in initView.
     */
    private boolean isGameRedPacket;
    /**
     * Held so onDestroy can dismiss them. The reward dialogs are set back to null after a reward
     * or a close, so the next shortage creates a new one.
     */
    private GoldDialog exchangeDialog;
    private FreeGoldDialog diamondDialog;
    private WinnerResultDialog tuanDialog;

    private TuanPresenter withdrawPresenter;
    private MultiTypeAdapter rewardAdapter;
    private MultiTypeAdapter methodAdapter;

    /**
     * rewardItems backs the amount grid and holds the same bean objects as titleItems, so
     * selection changes made through titleItems show up in the adapter.
     */
    private Items rewardItems = new Items();
    private Items methodItems = new Items();

    /**
     * Only one payout method is listed, and initData preselects it.
     */
    private String[] methodNames = {"微信"};
    /**
     * Parallel arrays indexed by reward grid position: the amount in yuan, its gold cost, and
     * whether it is a special amount. These defaults hold only until refreshUserInfo replaces all
     * three with arrays sized to the server lists.
     */
    private float[] amounts = {1, 5, 10, 20};
    private int[] goldCosts = {0, 0, 0, 0};
    private boolean[] isSpecialAmount = {true, false, false, false};
    /**
     * -1 means nothing is chosen; withdraw refuses to proceed in that state, and showUserData
     * resets to it after a successful request.
     */
    private int selectedRewardIndex = -1;
    private int selectedMethodIndex = -1;

    private List<TitleOrDescribeBean> titleItems = new ArrayList<>();
    /**
     * Copied from amounts on each grid tap; submitWithdraw sends it and withdraw compares the
     * balance against it.
     */
    private float withdrawAmount = 0f;
    /**
     * Filled once by setupMarquee; refreshUserInfo checks whether it is empty to decide if the
     * marquee still needs building.
     */
    private List<NotificationContent> marqueeItems = new ArrayList<>();
    private List<String> nicknames = new ArrayList<>();
    private List<View> goldViews = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so the staggered coin starts it posts run on
     * the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cwwallet1;
    }

    @Override
    protected void initView() {
        rewardList = findViewById(R.id.cwsdk_rl_list);
        goldSumText = findViewById(R.id.cw_tv_sum_gold);
        moneySumText = findViewById(R.id.cw_tv_sum_money);
        refreshView = findViewById(R.id.cwsdk_xrefreshview);
        goldContainer = findViewById(R.id.cwsdk_rl_gold_container);
        goldNumberText = findViewById(R.id.cw_tv_gold_number);
        //不能下拉
        refreshView.setPullLoadEnable(false);
        refreshView.setPullRefreshEnable(false);
        animatorLayout = findViewById(R.id.cw_ll_animator);
        withdrawButton = findViewById(R.id.cwsdk_tv_withdraw);
        methodList = findViewById(R.id.cwsdk_rl_withdraw_method);
        marqueeLayout = findViewById(R.id.cwsdk_ll_marquee);
        marqueeView = findViewById(R.id.cwsdk_marqueeView);

        adContainer = findViewById(R.id.ll_ad_container);
        adImage = findViewById(R.id.iv_ad_1);
        csjLogoLayout = findViewById(R.id.ll_csj_logo);
        adDescText = findViewById(R.id.tv_ad_desc);
        csjPicImage = findViewById(R.id.iv_csj_pic);
        adTitleText = findViewById(R.id.tv_ad_title);

        // All four click targets route to onClick in this activity.
        findViewById(R.id.cwsdk_iv_return).setOnClickListener(this);
        findViewById(R.id.cwsdk_withdraw_record).setOnClickListener(this);
        findViewById(R.id.cwsdk_ll_withdraw).setOnClickListener(this);
        findViewById(R.id.cwsdk_tv_withdraw).setOnClickListener(this);
        nameText1 = findViewById(R.id.cwsdk_tv_name1);
        nameText3 = findViewById(R.id.cwsdk_tv_name3);
        // Labels take the currency name from AppConfig, so the same layout serves gold or
        // diamonds.
        nameText1.setText("拥有" + AppConfig.getCurrencyName() + ":");
        nameText3.setText("余额提现:需消耗对应的余额和" + AppConfig.getCurrencyName());
        // The button is grey when no WeChat openid is stored and green when one is; onClick uses
        // the same check to decide whether to log in first.
        if (TextUtils.isEmpty(UserManager.getInstance().getUser().getWxOpenid())) {
            withdrawButton.setBackgroundResource(R.drawable.cwsdk_shape_radius50_999999);
        } else {
            withdrawButton.setBackgroundResource(R.drawable.cwsdk_shape_radius50_00cc00);
        }
        // Loads the nickname pool for the marquee, one nickname per line, decoded as UTF-8. On an
        // IOException the list keeps the lines read before the failure; if it stays empty,
        // setupMarquee falls back to a masked name.
        AssetManager am = getResources().getAssets();
        try {
            nicknames.clear();
            InputStream is = am.open("nickname.txt");
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String mline = "";
            while ((mline = br.readLine()) != null) {//while循环具体读取文件的内容
                nicknames.add(mline);
            }
            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {

        }
        // Defaults to true when the extra is absent; the key matches the one start writes.
        isGameRedPacket = getIntent().getBooleanExtra("isGameRedPacket", true);

    }

    /**
     * 提现记录
     */
    private void setupMarquee() {
        // These local amounts shadow the field and keep their defaults until rewardItems has
        // entries. When the first item is special, the three slots take the first three grid
        // amounts, the first rounded to one decimal. Otherwise slot 0 keeps its default and slots
        // 1 and 2 take the first two general amounts. Example: general amounts 1 and 5 with no
        // special give {0.3, 1, 5}.
        float[] amounts = {0.3f, 50, 100};
        if (rewardItems.size() > 0) {
            //第一项为新人专享时，保留一位小数
            if (((TitleOrDescribeBean) rewardItems.get(0)).getSpecial()) {
                amounts[0] = NumberFormatUtil.roundFloat(this.amounts[0], 1);
                if (rewardItems.size() > 1) {
                    amounts[1] = this.amounts[1];
                }
                if (rewardItems.size() > 2) {
                    amounts[2] = this.amounts[2];
                }
            } else {
                amounts[1] = this.amounts[0];
                if (rewardItems.size() > 1) {
                    amounts[2] = this.amounts[1];
                }
            }
        }

        // Builds 100 entries in blocks of ten: j counts the position within the block, and k, m
        // and n count how many entries of amount slot 2, 1 and 0 the block has used.
        Random random = new Random();
        for (int i = 0, j = 0, k = 0, m = 0, n = 0; i < 100; i++) {
            NotificationContent content = new NotificationContent();
            // nextInt(101) yields 0 to 100, so the remainder is 0 or 1 thirty-four times each and
            // 2 thirty-three times, close to uniform.
            int type = random.nextInt(101) % 3;
            // On the eleventh step j wraps to 1 and the per-block counters reset, so each block of
            // ten starts with empty quotas.
            if (++j > 10) {
                j = 1;
                k = 0;
                m = 0;
                n = 0;
            }

            if (type == 2) {
                // In float, the products evaluate to 1, 3 and 6, which gives thresholds of 0, 3
                // and 6. A block therefore aims at one slot-2 amount, three slot-1 and six slot-0.
                // A draw whose quota is used is redirected: the code checks one alternative's
                // quota and takes the third slot if that one is full.
                if (k > 0.1f * 10 - 1) {
                    if (m < 0.3f * 10) {
                        type = 1;
                        m++;
                    } else {
                        type = 0;
                        n++;
                    }
                } else {
                    k++;
                }

            } else if (type == 1) {
                if (m > 0.3f * 10 - 1) {
                    if (n < 0.6f * 10) {
                        type = 0;
                        n++;
                    } else {
                        type = 2;
                        k++;
                    }
                } else {
                    m++;
                }

            } else if (type == 0) {
                if (n > 0.6f * 10 - 1) {
                    if (m < 0.3f * 10) {
                        type = 1;
                        m++;

                    } else {
                        type = 2;
                        k++;
                    }

                } else {
                    n++;
                }
            }
            // Masked default used when no nicknames were loaded.
            String nickname = "******";
            if (nicknames.size() > 0) {
                // Random index into the pool, clamped to the last element. Names of eight or more
                // characters are cut to six plus an ellipsis, so a nine-character name shows as
                // its first six characters followed by three dots.
                int pos = random.nextInt(nicknames.size());
                pos = pos >= nicknames.size() ? nicknames.size() - 1 : pos;
                nickname = nicknames.get(pos);
                nickname = nickname.length() >= 8 ? nickname.substring(0, 6) + "..." : nickname;
            }
            // The markup colours the nickname orange and the amount red; amounts[type] is the slot
            // chosen above.
            Spanned spanned = Html.fromHtml(
                    "玩家" + "  <font color=\"#ff9900\">" + nickname + "</font>" + "    " +
                            "成功提现<font color=\"#ff0000\">" + amounts[type] + "</font>元");
            content.setText(spanned);
            marqueeItems.add(content);
        }
        // Clicks on marquee entries are accepted but do nothing.
        marqueeView.setMarqueesAndStart(marqueeItems);
        marqueeView.setOnItemClickListener(new VerticalMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
    }

    @Override
    protected void initData() {
        // The presenter receives this activity as its TuanView, whose callbacks are implemented
        // below.
        withdrawPresenter = new TuanPresenter(this);
        rewardAdapter = new MultiTypeAdapter(rewardItems); //显示自定义的数据
        final WithdrawAdapter withdrawAdapter = new WithdrawAdapter();
        // Reward grid selection: the listener clears the old bean, marks the new one and redraws.
        // withdrawAmount is set again even when the same cell is tapped, so a repeat tap resyncs
        // it with an amounts array rebuilt by refreshUserInfo.
        withdrawAdapter.setOnItemClickListener(new WithdrawAdapter.OnSelectListener() {
            @Override
            public void onItemClick(int position) {
                if (selectedRewardIndex != position) {
                    if (selectedRewardIndex != -1) {
                        titleItems.get(selectedRewardIndex).setSelected(false);
                    }
                    selectedRewardIndex = position;
                    titleItems.get(position).setSelected(true);

                    if (rewardAdapter != null) {
                        rewardAdapter.notifyDataSetChanged();
                    }
                }
                withdrawAmount = amounts[selectedRewardIndex];
            }
        });
        rewardAdapter.register(TitleOrDescribeBean.class, withdrawAdapter);
        // Three columns; nested scrolling is off so the grid moves with the enclosing refresh view
        // rather than scrolling on its own.
        rewardList.setLayoutManager(new GridLayoutManager(this, 3));
        rewardList.setNestedScrollingEnabled(false);
        rewardList.setAdapter(rewardAdapter);

        // Without cached user data the user info is fetched first, because refreshUserInfo needs
        // AppConfig.userData to build the reward items.
        if (AppConfig.userData == null) {
            ApiManager.getUserInfo(this, new CWJSDK.UserInfoListener() {
                @Override
                public void onSuccess(User user) {
                    refreshUserInfo();
                }

                @Override
                public void onFail(String msg) {
                    DebugLog.logDebug("CWWalletActivity setUserData " + msg);
                }
            });
        } else {
            refreshUserInfo();
        }

        // Builds one bean per method name and preselects index 0.
        for (int i = 0; i < methodNames.length; i++) {
            TitleOrDescribeBean titleOrDescribeBean = new TitleOrDescribeBean(); //存储需要显示的数据
            titleOrDescribeBean.setTitle(methodNames[i]);
            if (i == 0) {
                selectedMethodIndex = i;
                titleOrDescribeBean.setSelected(true);
            }
            methodItems.add(titleOrDescribeBean);
        }

        methodAdapter = new MultiTypeAdapter(methodItems);
        final WithdrawMethodAdapter withdrawMethodAdapter = new WithdrawMethodAdapter();
        methodAdapter.register(TitleOrDescribeBean.class, withdrawMethodAdapter);
        // Method selection mirrors the reward grid: deselect the previous bean, select the tapped
        // one, redraw.
        withdrawMethodAdapter.setOnItemClickListener(new WithdrawMethodAdapter.OnMethodSelectListener() {
            @Override
            public void onItemClick(int position) {
                if (selectedMethodIndex != -1) {
                    ((TitleOrDescribeBean) methodItems.get(selectedMethodIndex)).setSelected(false);
                }
                selectedMethodIndex = position;
                ((TitleOrDescribeBean) methodItems.get(selectedMethodIndex)).setSelected(true);

                if (methodAdapter != null) {
                    methodAdapter.notifyDataSetChanged();
                }
            }
        });
        methodList.setLayoutManager(new GridLayoutManager(activity, 3));
        methodList.setNestedScrollingEnabled(false);
        methodList.setAdapter(methodAdapter);

        // Sets a GoldStore count and makes an addGold call of 0 with the Game type; on success the
        // totals are redisplayed.
        GoldStore.setAddGoldCount(10);
        CWJSDK.addGold(activity, 0, GoldEnum.Game, new CWJSDK.GoldListener() {
            @Override
            public void onSuccess() {
                refreshUserInfo();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        }, false);

        // Delays the native ad load by 300 ms after the rest of setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNativeAd();
            }
        }, 300);
    }

    /**
     * 加载并展示原生广告
     */
    private void loadNativeAd() {
        // Loads one native ad. When it is ready, the ad views are filled and the container is
        // handed to JAPI for display; any error hides the container.
        JAPI.loadNativeAd(activity, new NAdLoadListener() {
            @Override
            public void onReady(Object object) {
                show((NativeInfo) object);
            }

            private void show(NativeInfo info) {
                adContainer.setVisibility(View.VISIBLE);
                // Video ads hide the static image view. The visibility of the logo row, picture
                // and title depends on the ad network enum, and networks other than the two
                // checked hide the logo row.
                adImage.setVisibility(info.getIsVideo() ? View.GONE : View.VISIBLE);
                if (info.getAdType() == SdkTypeEnum.XD) {
                    csjLogoLayout.setVisibility(View.VISIBLE);
                    csjPicImage.setVisibility(View.GONE);
                    adTitleText.setVisibility(View.VISIBLE);
                } else if (info.getAdType() == SdkTypeEnum.GDT) {
                    csjLogoLayout.setVisibility(View.VISIBLE);
                    csjPicImage.setVisibility(View.VISIBLE);
                    adTitleText.setVisibility(View.GONE);
                } else {
                    csjLogoLayout.setVisibility(View.GONE);
                }
                // Only the first image of a non-video ad is loaded; an empty list leaves the image
                // view without content.
                if (!info.getIsVideo()) {
                    if (!info.getImgList().isEmpty()) {
                        Glide.with(adImage).load(info.getImgList().get(0)).into(adImage);
                    }
                }
                // Falls back to the title when the description is empty.
                adDescText.setText(TextUtils.isEmpty(info.getDesc()) ? info.getTitle() : info.getDesc());
                if (!info.getIsVideo()) {
                    // The container setup runs for video and image ads alike before display.
                    AdViewUtils.setupAdContainer(adContainer);
                } else {
                    AdViewUtils.setupAdContainer(adContainer);
                }

                // Among the show events, only an error is handled: it hides the container, and the
                // other events are ignored.
                JAPI.showNativeAd(activity, info, adContainer, new NAdShowListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onClosed() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onError(String s) {
                        if (adContainer != null) {
                            adContainer.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onError(String s) {
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the reward banner. It slides up from 0.8 of its own height with an overshoot over one
     * second, stays for two seconds, then fades over 1.5 seconds and is hidden, about 4.5 seconds
     * in all.
     */
    private void showGoldAnimation(int gold) {
        goldNumberText.setText("恭喜获得" + gold + AppConfig.getCurrencyName());
        animatorLayout.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.8f,
                        Animation.RELATIVE_TO_SELF, 0.0f
                );
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(1000);
        // fillAfter keeps the banner at its end position while the timer runs.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only onFinish matters: the 2000 ms timer with 1000 ms ticks serves as a delay
                // before the fade.
                CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        LinearInterpolator interpolator = new LinearInterpolator();
                        alphaAnimation.setDuration(1500);
                        alphaAnimation.setInterpolator(interpolator);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The fade has no fillAfter, so without GONE the banner would snap
                                // back to full opacity when the fade ends.
                                animatorLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        animatorLayout.startAnimation(alphaAnimation);
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animatorLayout.startAnimation(translateAnimation);
    }

    /**
     * Removes any coins from a previous drop so repeated rewards do not pile up views. The diamond
     * icon is used when the currency name contains the diamond word, and each coin starts GONE
     * until its staggered start.
     */
    private void createGoldViews(int goldCount) {
        goldContainer.removeAllViews();
        goldViews.clear();
        int goldResId = R.mipmap.cw_icon_gold;
        if (AppConfig.getCurrencyName().contains("钻石")) {
            goldResId = R.mipmap.cw_icon_zuanshi;
        }
        for (int i = 0; i < goldCount; i++) {
            ImageView goldImage = new ImageView(this);
            goldImage.setImageResource(goldResId);
            goldImage.setVisibility(View.GONE);
            goldViews.add(goldImage);
            goldContainer.addView(goldViews.get(i));
        }
    }

    /**
     * Coin shower for a reward: 50 coins start 15 ms apart, the last at 735 ms. Each flies out and
     * up for 500 ms, then falls in animateCoinFall and is hidden by fadeOutView.
     */
    private void animateGoldDrop(int gold) {
        showGoldAnimation(gold);
        int goldCount = 50;
        createGoldViews(goldCount);

        for (int i = 0; i < goldViews.size(); i++) {
            View goldImage = goldViews.get(i);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goldImage.setVisibility(View.VISIBLE);
                    // The horizontal offset falls in [-6, 6) and the vertical rise in [-4.3, -3.3)
                    // of the coin's own size. Both are reused as the start point of the fall.
                    float blankWidth = new Random().nextFloat() * 12.0f - 6f;
                    float startBlankHeight = new Random().nextFloat() * 1.0f - 4.3f;
                    TranslateAnimation translateAnimationY = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, blankWidth,
                            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                    );
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, startBlankHeight);
                    translateAnimationY.setInterpolator(new LinearInterpolator());
                    translateAnimation.setInterpolator(new DecelerateInterpolator());
                    // AnimationSet(false) lets each child keep its own interpolator, linear
                    // sideways and decelerating upward. setDuration on the set applies 500 ms to
                    // both children.
                    AnimationSet animationSet = new AnimationSet(false);
                    animationSet.setFillAfter(true);
                    animationSet.addAnimation(translateAnimationY);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            animateCoinFall(goldImage, blankWidth, startBlankHeight);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    animationSet.setDuration(500);
                    goldImage.startAnimation(animationSet);
                }
            }, i * 15);
        }

    }

    /**
     * Second phase of a coin: it continues from where the burst left it, drops and drifts
     * sideways, then fadeOutView hides it.
     */
    private void animateCoinFall(View goldImage, float widthMove, float heightMove) {
        // fallY starts in [0, 20). Values under 4 are mapped by fallY*4+4, so the drop lies within
        // [4, 20) of the coin's own height. Example: 2 becomes 12, while 7 stays 7.
        float fallY = Math.abs(new Random().nextFloat() * 20.0f);
        fallY = fallY < 4 ? fallY * 4f + 4 : fallY;

        // This animation starts at the burst's end offsets because starting a new animation drops
        // the previous fillAfter transform; starting from zero would make the coin jump back.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, widthMove, Animation.RELATIVE_TO_SELF, widthMove,
                Animation.RELATIVE_TO_SELF, heightMove, Animation.RELATIVE_TO_SELF, heightMove + fallY
        );


        // Extra drift in [-8, 8), forced to the same sign as the burst offset so the coin keeps
        // moving outward; a zero offset keeps the random sign.
        float newWidthMove = new Random().nextFloat() * 16.0f - 8f;
        if (widthMove > 0.0) {
            newWidthMove = Math.abs(newWidthMove);
        } else if (widthMove < 0.0) {
            newWidthMove = -Math.abs(newWidthMove);
        }
        TranslateAnimation translateAnimationX = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                newWidthMove, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        // The fall lasts 1000 to 1500 ms, truncated to an int.
        float duration = (new Random().nextFloat() * 500.0f) + 1000f;

        AnimationSet animationSet2 = new AnimationSet(false);
        animationSet2.setFillAfter(true);
        animationSet2.addAnimation(translateAnimationX);
        animationSet2.addAnimation(translateAnimation);
        animationSet2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fadeOutView(goldImage);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet2.setDuration((int) duration);
        goldImage.startAnimation(animationSet2);
    }

    /**
     * A zero-length fade without fillAfter, used only for its end callback. That callback makes
     * the coin INVISIBLE rather than GONE, so the container layout does not change.
     */
    private void fadeOutView(View goldImage) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        LinearInterpolator interpolator = new LinearInterpolator();
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(false);
        alphaAnimation.setInterpolator(interpolator);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                goldImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        goldImage.startAnimation(alphaAnimation);
    }

    /**
     * Dispatches the four registered targets: back, order history, withdrawal rules and the
     * withdraw button.
     */
    @Override
    public void onClick(View view) {
        if (R.id.cwsdk_iv_return == view.getId()) {
            finish();
        } else if (R.id.cwsdk_withdraw_record == view.getId()) {
            CWOrderActivity.start(this);
        } else if (R.id.cwsdk_ll_withdraw == view.getId()) {
            // An open rule dialog is dismissed before a new one replaces it.
            if (withdrawDialog != null) {
                withdrawDialog.dismiss();
            }
            withdrawDialog = new WithdrawRuleDialog(activity);
            withdrawDialog.show();
        } else if (R.id.cwsdk_tv_withdraw == view.getId()) {
            // Without a WeChat openid the user must authorise first. withdraw runs only after the
            // login succeeds; a failure or cancel just shows a toast.
            if (TextUtils.isEmpty(UserManager.getInstance().getUser().getWxOpenid())) {
                CWJSDK.WXLogin(this, new CWJSDK.LoginListener() {
                    @Override
                    public void onLoginSuccess(User user) {
                        withdraw();
                    }

                    @Override
                    public void onLoginFail(String msg) {
                        ToastUtils.showShort("微信授权失败，无法提现  " + msg);
                    }

                    @Override
                    public void onLoginCancel() {
                        ToastUtils.showShort("微信授权后，可以直接提现到微信零钱哦！");
                    }
                });
            } else {
                withdraw();
            }
        }
    }

    /**
     * Checks the selection, then the balance and the gold. The balance comes from GoldStore for
     * the game red packet and from the user otherwise. Both must cover the choice before
     * submitWithdraw runs; for example, amount 1 with cost 10000 needs a balance of at least 1 and
     * gold of at least 10000.
     */
    private void withdraw() {
        if (selectedRewardIndex == -1) {
            ToastUtils.showShort("请先选择提现金额");
            return;
        }
        if (userData != null && userData.getUser() != null) {
            float balance = GoldStore.getRedPacket();
            if (!isGameRedPacket) {
                balance = userData.getUser().getRedpacket();
            }
            int needGold = goldCosts[selectedRewardIndex];
            if (balance >= withdrawAmount && userData.getUser().getGold() >= needGold) {
                submitWithdraw("", "");
            } else {
                // Gold shortage is checked first, so when both fall short the gold path runs. With
                // free gold left, a reward dialog offers more; diamonds and gold use different
                // dialog classes.
                if (userData.getUser().getGold() < needGold) {
                    if (userData.getUser() != null && userData.getUser().getFreeGoldCount() > 0) {
                        if (AppConfig.getCurrencyName().contains("钻石")) {
                            if (diamondDialog == null) diamondDialog = new FreeGoldDialog(this);
                            diamondDialog.setListener(new FreeGoldDialog.FreeGoldCallback() {
                                // A granted reward is credited through addGold, then the coin
                                // shower plays and the display refreshes. The dialog field is
                                // cleared so the next shortage builds a new dialog.
                                @Override
                                public void onReward(int gold) {
                                    CWJSDK.addGold(activity, gold, null, new CWJSDK.GoldListener() {
                                        @Override
                                        public void onSuccess() {
                                            animateGoldDrop(gold);
                                            refreshUserInfo();
                                        }

                                        @Override
                                        public void onFail(int code, String msg) {
                                            ToastUtils.showShort(AppConfig.getCurrencyName() + "增加失败");
                                        }
                                    }, true);
                                    diamondDialog = null;
                                }

                                @Override
                                public void onClose() {
                                    diamondDialog = null;
                                    refreshUserInfo();
                                }
                            }).show();
                        } else {
                            // Same flow as the diamond branch, using the gold dialog.
                            if (exchangeDialog == null) exchangeDialog = new GoldDialog(this);
                            exchangeDialog.setListener(new GoldDialog.RewardListener() {
                                @Override
                                public void onReward(int gold) {
                                    CWJSDK.addGold(activity, gold, null, new CWJSDK.GoldListener() {
                                        @Override
                                        public void onSuccess() {
                                            animateGoldDrop(gold);
                                            refreshUserInfo();
                                        }

                                        @Override
                                        public void onFail(int code, String msg) {
                                            ToastUtils.showShort(AppConfig.getCurrencyName() + "增加失败");
                                        }
                                    }, true);
                                    exchangeDialog = null;
                                }

                                @Override
                                public void onClose() {
                                    refreshUserInfo();
                                    exchangeDialog = null;
                                }
                            }).show();
                        }
                    } else {
                        // No free gold left, so the display is refreshed and the user is told the
                        // currency is insufficient.
                        refreshUserInfo();
                        ToastUtils.showShort("您的" + AppConfig.getCurrencyName() + "不足，无法提现");
                    }
                } else {
                    // Gold covers the cost, so the shortfall is in the balance.
                    ToastUtils.showShort("您的可提现余额不足，无法提现");
                }
            }
        } else {
            // userData or its user is still loading. Refresh, and the user retries the tap.
            refreshUserInfo();
            ToastUtils.showShort("请重试");
        }
    }

    /**
     * Redraws both totals from UserManager and GoldStore straight away, then on the UI thread
     * rebuilds the parallel arrays and the reward beans from AppConfig.userData, restoring the
     * current selection.
     */
    private void refreshUserInfo() {
        if (activity == null) {
            return;
        }
        goldSumText.setText("" + UserManager.getInstance().getUser().getGold());
        // The money total follows isGameRedPacket, the same source withdraw checks.
        if (isGameRedPacket) {
            moneySumText.setText("" + NumberFormatUtil.roundFloat(GoldStore.getRedPacket()));
        } else {
            moneySumText.setText("" + NumberFormatUtil.roundFloat(UserManager.getInstance().getUser().getRedpacket()));
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userData = AppConfig.userData;
                if (userData != null) {
                    if (userData.getUser() != null) {
                        // Copies the latest gold from UserManager into the snapshot, so withdraw's
                        // gold check sees the current value.
                        userData.getUser().setGold(UserManager.getInstance().getUser().getGold());
                        goldSumText.setText("" + userData.getUser().getGold());
                    }
                    rewardItems.clear();
                    titleItems.clear();

                    TitleOrDescribeBean TitleOrDescribeBean;
                    WithdrawInfo withdrawInfo = userData.getData().getWithdrawInfo();

                    List<Float> specialMoney = new ArrayList<>();
                    User user = UserManager.getInstance().getUser();
                    if (user.getMoneySpecialList() != null && user.getMoneySpecialList().size() > 0) {
                        specialMoney.addAll(user.getMoneySpecialList());
                    }

                    // The arrays are resized to the special plus general counts so that indexes
                    // match grid positions: specials come first, then general amounts.
                    int total = specialMoney.size() + withdrawInfo.getMoneyGeneralList().size();
                    amounts = new float[total];
                    goldCosts = new int[total];
                    isSpecialAmount = new boolean[total];

                    if (specialMoney.size() > 0) {
                        for (int i = 0; i < specialMoney.size(); i++) {
                            amounts[i] = specialMoney.get(i);
                            // Cost equals amount times the exchange rate, truncated to an int.
                            // Example: 5 yuan at a rate of 10000 gives 50000.
                            goldCosts[i] = (int) (amounts[i] * userData.getData().getExchangeGold());
                            isSpecialAmount[i] = true;

                            TitleOrDescribeBean = new TitleOrDescribeBean();
                            TitleOrDescribeBean.setTitle("" + amounts[i]);
                            TitleOrDescribeBean.setDescribe("消耗" + goldCosts[i] + AppConfig.getCurrencyName());
                            TitleOrDescribeBean.setPosition(i);
                            TitleOrDescribeBean.setSpecial(true);
                            TitleOrDescribeBean.setTips("新人专享");
                            // A previously chosen special cell keeps its highlight and selected
                            // state across rebuilds.
                            if (selectedRewardIndex != -1 && selectedRewardIndex == i) {
                                TitleOrDescribeBean.setResId(R.drawable.cwsdk_shape_withdraw_ff0000);
                                TitleOrDescribeBean.setSelected(true);
                            }
                            titleItems.add(TitleOrDescribeBean);
                        }
                    }

                    if (withdrawInfo.getMoneyGeneralList().size() > 0) {
                        for (int i = 0; i < withdrawInfo.getMoneyGeneralList().size(); i++) {
                            amounts[specialMoney.size() + i] = (Float) withdrawInfo.getMoneyGeneralList().get(i);
                            goldCosts[specialMoney.size() + i] = (int) (amounts[specialMoney.size() + i] * userData.getData().getExchangeGold());
                            isSpecialAmount[specialMoney.size() + i] = false;

                            TitleOrDescribeBean = new TitleOrDescribeBean();
                            TitleOrDescribeBean.setTitle("" + amounts[specialMoney.size() + i]);
                            TitleOrDescribeBean.setDescribe("消耗" + goldCosts[specialMoney.size() + i] + AppConfig.getCurrencyName());
                            TitleOrDescribeBean.setPosition(specialMoney.size() + i);
                            TitleOrDescribeBean.setSpecial(false);

                            if (selectedRewardIndex != -1 && specialMoney.size() + i == selectedRewardIndex) {
                                TitleOrDescribeBean.setSelected(true);
                            }

                            // The first four general amounts get fixed tips, and the fourth uses
                            // the green drawable. A fifth or later amount gets no tip or
                            // background.
                            if (i == 0) {
                                TitleOrDescribeBean.setTips("次日提现");
                                TitleOrDescribeBean.setResId(R.drawable.cwsdk_shape_withdraw_ff0000);
                            } else if (i == 1) {
                                TitleOrDescribeBean.setTips("三日提现");
                                TitleOrDescribeBean.setResId(R.drawable.cwsdk_shape_withdraw_ff0000);
                            } else if (i == 2) {
                                TitleOrDescribeBean.setTips("七日提现");
                                TitleOrDescribeBean.setResId(R.drawable.cwsdk_shape_withdraw_ff0000);
                            } else if (i == 3) {
                                TitleOrDescribeBean.setTips("无门槛");
                                TitleOrDescribeBean.setResId(R.drawable.cwsdk_shape_withdraw_00cc00);
                            }
                            titleItems.add(TitleOrDescribeBean);

                        }
                    }

                    // Refilling rewardItems with the new beans keeps it holding the same objects
                    // as titleItems, which the selection listener relies on.
                    rewardItems.addAll(titleItems);
                    if (rewardAdapter != null) {
                        rewardAdapter.notifyDataSetChanged();
                    }
                    // The marquee is built once, after the first successful rebuild, so it uses
                    // server amounts rather than the defaults.
                    if (marqueeItems.size() == 0) {
                        setupMarquee();
                    }
                } else {
                    // No cached data yet: fetch it, then run this method again on success.
                    ApiManager.getUserInfo(activity, new CWJSDK.UserInfoListener() {
                        @Override
                        public void onSuccess(User user) {
                            refreshUserInfo();
                        }

                        @Override
                        public void onFail(String msg) {
                            DebugLog.logDebug("CWWalletActivity setUserData " + msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the chosen withdrawAmount through the presenter. Login is checked again because the
     * openid may still be empty, and the account and name passed in are written onto the current
     * user before the request.
     */
    private void submitWithdraw(String alipayAccount, String realName) {
        RequestExt requestExt = new RequestExt();
        requestExt.setWithdrawMoney(withdrawAmount);

        final User user = UserManager.getInstance().getUser();
        if (TextUtils.isEmpty(user.getWxOpenid())) {
            CWJSDK.WXLogin(this, new CWJSDK.LoginListener() {
                @Override
                public void onLoginSuccess(User loginUser) {
                    user.setAlipayAccount(alipayAccount);
                    user.setRealName(realName);
                    withdrawPresenter.loadUserDataDetail(requestExt, user);
                }

                @Override
                public void onLoginFail(String msg) {
                    ToastUtils.showShort("微信授权失败，无法提现  " + msg);
                }

                @Override
                public void onLoginCancel() {
                    ToastUtils.showShort("微信授权后，可以直接提现到微信零钱哦！");
                }
            });
        } else {
            user.setAlipayAccount(alipayAccount);
            user.setRealName(realName);
            withdrawPresenter.loadUserDataDetail(requestExt, user);
        }
    }

    @Override
    public void showTuanList(TuanActionListBean bean) {

    }

    @Override
    public void showTuanListError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showTuanRecords(final TuanActionListBean bean) {
        // Nothing is shown for a null or empty list; only the first action is used.
        if (bean == null || bean.getTuanActionList() == null || bean.getTuanActionList().size() <= 0) {
            return;
        }
        final TuanAction tuanAction = (TuanAction) bean.getTuanActionList().get(0);
        SpUtils mSpUtils = SpUtils.getInstance(CWWalletActivity1.this);
        // A per-user key stores the last seen action as index_baseId. The new value is stored
        // after the old one is read, so each distinct action shows the result dialog once and
        // repeats of the same action stay silent.
        String key = "key_" + UserManager.getInstance().getUser().getUid();
        String action = tuanAction.getTuanIndex() + "_" + tuanAction.getBaseId();
        String oldAction = mSpUtils.getString(key);
        mSpUtils.putString(key, action);
        if (oldAction == null || !oldAction.equals(action)) {
            // An existing result dialog is closed before a new one opens.
            if (tuanDialog != null) {
                tuanDialog.dismiss();
                tuanDialog = null;
            }
            tuanDialog = new WinnerResultDialog(CWWalletActivity1.this, tuanAction);
            tuanDialog.show();
        }
    }

    @Override
    public void showTuanRecordError(String msg) {

    }

    /**
     * On success, the withdrawn amount is subtracted from the local GoldStore red packet when the
     * screen uses the game red packet, and the selection is cleared so a new amount must be picked.
     */
    @Override
    public void showUserData(UserDataBean userDataBean) {
        ToastUtils.showShort(AppConfig.getCurrencyName() + "提现申请成功");
        if (selectedRewardIndex != -1) {
            if (isGameRedPacket) GoldStore.setRedPacket(GoldStore.getRedPacket() - withdrawAmount);
            ((TitleOrDescribeBean) rewardItems.get(selectedRewardIndex)).setSelected(false);
            if (rewardAdapter != null) {
                rewardAdapter.notifyDataSetChanged();
            }
            selectedRewardIndex = -1;
        }
        // Rebuilds the grid with no selection and redisplays the updated balance.
        refreshUserInfo();
    }

    @Override
    public void showUserDataError(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * The extra key must match the one read in initView. If it is missing, the screen defaults to
     * the game red packet.
     */
    public static void start(Context context, boolean isGameRedPacket) {
        Intent starter = new Intent(context, CWWalletActivity1.class);
        starter.putExtra("isGameRedPacket", isGameRedPacket);
        context.startActivity(starter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created only in initData, so this skips the refresh until setup has
        // run; later resumes redraw the totals and the grid.
        if (withdrawPresenter == null) {
            return;
        }
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        // Dismisses every dialog the screen may hold before the activity is destroyed.
        if (exchangeDialog != null) {
            exchangeDialog.dismiss();
            exchangeDialog = null;
        }
        if (diamondDialog != null) {
            diamondDialog.dismiss();
            diamondDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (withdrawDialog != null) {
            withdrawDialog.dismiss();
            withdrawDialog = null;
        }
        if (tuanDialog != null) {
            tuanDialog.dismiss();
            tuanDialog = null;
        }
        super.onDestroy();
    }
}
