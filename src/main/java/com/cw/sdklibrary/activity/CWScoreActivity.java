/*
 * Shows a two-tab ranking screen, with today's list on pager page 0 and yesterday's on page 1,
 * each with its own item list, adapter, page counter, refresh view and loading view. Tab clicks
 * switch pages in onClick. Selecting a page whose list is empty, clicking the empty placeholder,
 * or a refresh event calls loadPage, which stores the tab in currentType and asks the presenter
 * for that tab's next page. Replies arrive in showRankList or showError, which read currentType to
 * choose the tab whose views and items they update, so each reply is applied to the tab that made
 * the most recent request.
 */
package com.cw.sdklibrary.activity;

import app.dialog.EmptyViewBinder;
import app.dialog.HelpDialog;
import app.dialog.RankRecordAdapter;
import app.dialog.RankRecordListContract;
import app.dialog.RankRecordListPresenterImpl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.BaseActivity;
import com.cw.sdklibrary.base.RuleTexts;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.RankRecordListBean;
import com.cw.sdklibrary.bean.net.Empty;
import com.cw.sdklibrary.bean.net.RankRecord;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.ToastUtils;
import com.cw.sdklibrary.witget.CustomRecyclerView;
import com.cw.sdklibrary.witget.LoadingView;
import com.cw.sdklibrary.witget.NoScrollViewPager;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Serves as the presenter's view and is also passed as the listener of each page's XRefreshView in
 * instantiateItem.
 */
public class CWScoreActivity extends BaseActivity implements
        RankRecordListContract.RankRecordListView, XRefreshView.b {

    TextView               yesterdayTab;
    TextView               todayTab;
    NoScrollViewPager      viewPager;

    private RankRecordListPresenterImpl scorePresenter;
    /**
     * Stays -1 until the first loadPage, and showRankList ignores replies while it is -1; 0 routes
     * a reply to today's tab and any other value to yesterday's.
     */
    private int currentType = -1;
    private XRefreshView todayRefreshView;
    private XRefreshView yesterdayRefreshView;
    private MultiTypeAdapter     todayAdapter;
    private MultiTypeAdapter     yesterdayAdapter;
    /**
     * Each list is owned here and wrapped once by its adapter, so the adapter shows whatever the
     * result handlers add or clear once it is notified.
     */
    private Items     todayItems = new Items();
    private Items     yesterdayItems = new Items();
    private HelpDialog   ruleDialog;
    private LoadingView todayLoadingView;
    private LoadingView yesterdayLoadingView;
    /**
     * Each counter is the next page to request. A value of 1 means the reply replaces the list.
     * Every non-empty reply increments it.
     */
    private int                    todayPage = 1;
    private int                    yesterdayPage = 1;
    /**
     * Sent unchanged with every request for either tab.
     */
    private int                    pageSize = 20;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CWScoreActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cwscore;
    }

    @Override
    protected void initView() {
        // When the stored user has an empty wx openid, CWJSDK.WXLogin is started, and setup
        // continues either way.
        if (TextUtils.isEmpty(UserManager.getInstance().getUser().getWxOpenid())) {
            CWJSDK.WXLogin(this, null);
        }
        // loadPage dereferences scorePresenter, so it must be set before any loadPage call.
        scorePresenter = new RankRecordListPresenterImpl(this);
        yesterdayTab = findViewById(R.id.cwsdk_tv_yestoday);
        todayTab = findViewById(R.id.cwsdk_tv_today);
        viewPager = findViewById(R.id.cw_vp);
        // All four clicks are handled in onClick by view id.
        findViewById(R.id.cwsdk_iv_return).setOnClickListener(this);
        findViewById(R.id.cwsdk_score_rule).setOnClickListener(this);
        findViewById(R.id.cwsdk_tv_yestoday).setOnClickListener(this);
        findViewById(R.id.cwsdk_tv_today).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is inflated from the same layout, and only position decides whether it
                // becomes the today or the yesterday page.
                View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.cwsdk_frament_score, null);
                XRefreshView xRefreshView = inflate.findViewById(R.id.cwsdk_xrefreshview);
                xRefreshView.setPinnedTime(1000);
                xRefreshView.setPullLoadEnable(true);
                xRefreshView.setXRefreshViewListener(CWScoreActivity.this);
                CustomRecyclerView recyclerView = inflate.findViewById(R.id.cwsdk_recyclerView);
                TextView goldTv = inflate.findViewById(R.id.cwsdk_tv_gold);
                goldTv.setText(AppConfig.getCurrencyName() + "奖励");
                // Position 0 is today. Its gold-reward header is hidden, while yesterday's page
                // keeps it visible.
                if (position == 0) {
                    goldTv.setVisibility(View.INVISIBLE);
                    todayRefreshView = xRefreshView;
                    todayLoadingView = inflate.findViewById(R.id.cwsdk_loading_view);
                    // The adapter and its binders are built only on the first instantiation of
                    // this page, and the shared item list stays the same object afterwards.
                    if (todayAdapter == null) {
                        todayAdapter = new MultiTypeAdapter(todayItems);
                        todayAdapter.register(RankRecord.class, new RankRecordAdapter());
                        EmptyViewBinder emptyViewBinder = new EmptyViewBinder();
                        // Clicking the empty placeholder retries today's first request with the
                        // current todayPage.
                        emptyViewBinder.setEmptyClickListener(new EmptyViewBinder.EmptyClickListener() {
                            @Override
                            public void onEmptyClick(View view) {
                                loadPage(0);
                            }
                        });
                        todayAdapter.register(Empty.class, emptyViewBinder);
                        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
                        recyclerView.setAdapter(todayAdapter);
                    }
                } else {
                    yesterdayRefreshView = xRefreshView;
                    yesterdayLoadingView = inflate.findViewById(R.id.cwsdk_loading_view);
                    if (yesterdayAdapter == null) {
                        yesterdayAdapter = new MultiTypeAdapter(yesterdayItems);
                        // Yesterday's rows use the RankRecordAdapter(true) variant, while today's
                        // use the default constructor.
                        yesterdayAdapter.register(RankRecord.class, new RankRecordAdapter(true));
                        EmptyViewBinder emptyViewBinder = new EmptyViewBinder();
                        emptyViewBinder.setEmptyClickListener(new EmptyViewBinder.EmptyClickListener() {
                            @Override
                            public void onEmptyClick(View view) {
                                loadPage(1);
                            }
                        });
                        yesterdayAdapter.register(Empty.class, emptyViewBinder);
                        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
                        recyclerView.setAdapter(yesterdayAdapter);
                    }
                }
                container.addView(inflate);
                return inflate;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // Exactly two pages, matching the two tabs and the two sets of per-tab fields.
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Loads a tab only the first time it is shown with an empty list. A tab that shows
                // the Empty placeholder already holds one item, so it is not reloaded here, only
                // when the placeholder itself is clicked.
                if (todayItems.size() == 0 && position == 0) {
                    loadPage(0);
                }
                if (yesterdayItems.size() == 0 && position == 1) {
                    loadPage(1);
                }
                // The selected tab gets the gradient background and the other one the grey rounded
                // shape.
                todayTab.setBackgroundResource(position == 0 ? R.drawable.cwsdk_gradient_ff9b3a_ff7a2e_radius50 : R.drawable.cwsdk_shape_round_cccccc);
                yesterdayTab.setBackgroundResource(position == 0 ? R.drawable.cwsdk_shape_round_cccccc : R.drawable.cwsdk_gradient_ff9b3a_ff7a2e_radius50);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With a limit of 2 and only two pages, both pages stay instantiated, so the refresh and
        // loading view fields keep pointing at live views.
        viewPager.setOffscreenPageLimit(2);
        // ViewPager does not report the initial page through onPageSelected, so today's list is
        // requested directly here.
        loadPage(0);
    }


    @Override
    public void a(boolean isSilence) {
        if (viewPager == null) {
            return;
        }
        if (viewPager.getCurrentItem() == 0) {
            todayPage = 1;
        } else {
            yesterdayPage = 1;
        }
        loadPage(viewPager.getCurrentItem());
    }

    @Override
    public void b(boolean isSlience) {
        if (viewPager == null) {
            return;
        }
        loadPage(viewPager.getCurrentItem());
    }

    @Override
    public void a(double lastTime, int relativeTime) {

    }

    @Override
    public void o_() {

    }

    @Override
    public void showRankList(RankRecordListBean beans) {
        DebugLog.logDebug("currentItem " + currentType);
        if (currentType == -1) {
            return;
        }
        if (currentType == 0) {
            todayRefreshView.f();
            todayLoadingView.hide();
        } else {
            yesterdayRefreshView.f();
            yesterdayLoadingView.hide();
        }
        // A null or empty list leaves the items and the page counter unchanged and sets load
        // complete to true. A later page-1 reply sets it back to false.
        if (beans.getRankRecordList() == null || beans.getRankRecordList().size() <= 0) {
            if (currentType == 0) {
                todayItems.size();
                todayRefreshView.e();
                todayRefreshView.setLoadComplete(true);
            } else {
                yesterdayItems.size();
                yesterdayRefreshView.e();
                yesterdayRefreshView.setLoadComplete(true);
            }
            return;
        }
        if (this.currentType == 0) {
            todayRefreshView.e();
        } else {
            yesterdayRefreshView.e();
        }
        if (this.currentType == 0) {
            // Example: todayPage is 1 and 20 records arrive. The list is cleared and refilled with
            // 20 rows, and todayPage becomes 2. The next b() call then requests page 2, and its
            // rows are appended.
            if (todayPage == 1) {
                todayRefreshView.setLoadComplete(false);
                todayItems.clear();
            }
            todayItems.addAll(beans.getRankRecordList());
            if (this.todayAdapter != null) {
                this.todayAdapter.notifyDataSetChanged();
            }
            todayPage++;
        } else {
            if (yesterdayPage == 1) {
                yesterdayRefreshView.setLoadComplete(false);
                yesterdayItems.clear();
            }
            yesterdayItems.addAll(beans.getRankRecordList());
            if (this.yesterdayAdapter != null) {
                this.yesterdayAdapter.notifyDataSetChanged();
            }
            yesterdayPage++;
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(error);
        if (currentType == 0) {
            if (todayLoadingView != null) {
                todayLoadingView.hide();
            }
            if (todayRefreshView != null) {
                todayRefreshView.f();
                todayRefreshView.e();
            }
            // The Empty placeholder is added only to an empty list, so rows already loaded stay in
            // place. A later page-1 success clears it along with the rest of the list.
            if (todayItems.size() == 0) {
                todayItems.add(new Empty());
            }
            if (todayAdapter != null) {
                todayAdapter.notifyDataSetChanged();
            }
        } else {
            if (yesterdayLoadingView != null) {
                yesterdayLoadingView.hide();
            }
            if (yesterdayRefreshView != null) {
                yesterdayRefreshView.f();
                yesterdayRefreshView.e();
            }
            if (yesterdayItems.size() == 0) {
                yesterdayItems.add(new Empty());
            }
            if (yesterdayAdapter != null) {
                yesterdayAdapter.notifyDataSetChanged();
            }
        }
    }

    // type 0 is today's ranking, any other value is yesterday's
    private void loadPage(int type) {
        // currentType is set before the request so that the reply, whenever it arrives, is routed
        // to this tab.
        this.currentType = type;
        if (currentType == 0) {
            scorePresenter.loadRankList(0, todayPage,pageSize);
        } else {
            scorePresenter.loadRankList(1, yesterdayPage,pageSize);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.cwsdk_iv_return == v.getId()) {
            finish();
        } else if (R.id.cwsdk_score_rule == v.getId()) {
            // The rule dialog is created once and reused, and its title and HTML-parsed text are
            // set again before each show.
            if (ruleDialog == null) {
                ruleDialog = new HelpDialog(activity);
            }
            ruleDialog.setDescribe(Html.fromHtml(RuleTexts.getRankRules()))
                    .setTitle("排行规则")
                    .show();
        } else if (R.id.cwsdk_tv_today == v.getId()) {
            // Changing the page here fires onPageSelected, which handles the lazy load and the tab
            // backgrounds.
            viewPager.setCurrentItem(0);
        } else if (R.id.cwsdk_tv_yestoday == v.getId()) {
            viewPager.setCurrentItem(1);
        }
    }
}
