/*
 * Shows one round of a group action handed over as JSON by start(), lets the user join it, and
 * lists its codes and participation records. initData decodes the action and asks
 * TuanActionPresenterImpl for its detail, and the presenter answers through the TuanActionView
 * callbacks. showActionDetail either follows a finished round to its next id and reloads it, or
 * fills the header and calls refreshRecords. refreshRecords loads the full code list into
 * groundItems and the first record page into recordItems. Further record pages are appended as
 * "more" is tapped, and isJoining guards each join until the presenter reports back.
 */
package com.cw.sdklibrary.activity;

import ui.GroundItemViewBinder;
import app.dialog.JoinGroundDialog;
import app.dialog.RecordItemViewBinder;
import app.dialog.TuanActionContract;
import app.dialog.TuanActionPresenterImpl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.BaseActivity;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.TuanActionBean;
import com.cw.sdklibrary.bean.TuanActionRecordBean;
import com.cw.sdklibrary.bean.TuanActionRecordListBean;
import com.cw.sdklibrary.bean.net.TuanAction;
import com.cw.sdklibrary.bean.net.TuanActionRecord;
import com.cw.sdklibrary.util.ToastUtils;
import com.cw.sdklibrary.witget.FlowLayoutManager;
import com.google.gson.Gson;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CWGroundDetailActivity extends BaseActivity implements TuanActionContract.TuanActionView {

    /**
     * The key that start() writes and initData reads for the JSON-encoded TuanAction.
     */
    private static String KEY_TUAN_ACTION = "tuanAction";
    private TuanActionPresenterImpl tuanPresenter;
    /**
     * 本期钱数
     *
     */
    TextView moneyNumberText;
    /**
     * 状态名称
     *
     */
    TextView statusNameText;
    RelativeLayout bottomLayout;
    /**
     * 当前期参与记录
     *
     */
    RecyclerView recordRecyclerView;
    /**
     * 夺宝号码列表（当前期）
     *
     */
    RecyclerView groundRecyclerView;
    /**
     * 进度条
     *
     */
    ProgressBar progressBar;
    /**
     * 参与人次
     *
     */
    TextView progressText;
    /**
     * 剩余夺宝次数
     *
     */
    TextView residueText;
    /**
     * 立即夺宝（点击后出对话框）
     *
     */
    TextView joinGroundText;
    /**
     * 金币
     *
     */
    TextView goldNumberText;
    /**
     * 第x期
     *
     */
    TextView groundNumberText;
    /**
     * Banner图片
     *
     */
    ImageView bannerImage;
    /**
     * 当前期开始时间
     *
     */
    TextView openTimeText;
    /**
     * 夺宝点击更多
     *
     */
    TextView moreText;

    private JoinGroundDialog joinDialog;
    private MultiTypeAdapter groundAdapter;
    private Items groundItems = new Items();

    private MultiTypeAdapter recordAdapter;
    private Items recordItems = new Items();

    private TuanAction tuanAction;
    /**
     * The next record page to request. Page 1 means the list is replaced, and the number advances
     * only after a non-empty page arrives.
     */
    private int recordPage = 1;
    private int groundPage = 1;
    private int pageSize = 20;

    /**
     * Set while a join request is in flight so repeated confirms send only one request; both the
     * success and the error callback clear it.
     */
    private boolean isJoining = false;

    @Override
    protected void initView() {
        moneyNumberText = findViewById(R.id.cwsdk_tv_money_number);
        statusNameText = findViewById(R.id.cwsdk_tv_status_name);
        bottomLayout = findViewById(R.id.cwsdk_ll_bottom);
        recordRecyclerView = findViewById(R.id.cwsdk_rv_record_current);
        groundRecyclerView = findViewById(R.id.cwsdk_rv_number_list);
        moreText = findViewById(R.id.cw_tv_more);
        progressBar = findViewById(R.id.cwsdk_pb_progress);
        progressText = findViewById(R.id.cwsdk_tv_progress);
        residueText = findViewById(R.id.cwsdk_tv_residue);
        joinGroundText = findViewById(R.id.cwsdk_tv_join_ground);
        goldNumberText = findViewById(R.id.cwsdk_tv_gold_number);
        groundNumberText = findViewById(R.id.cwsdk_tv_ground_number);
        bannerImage = findViewById(R.id.cwsdk_iv_banner);
        openTimeText = findViewById(R.id.cw_tv_open_time);

        findViewById(R.id.cwsdk_iv_return).setOnClickListener(this);
        findViewById(R.id.cwsdk_tv_join_ground).setOnClickListener(this);
        findViewById(R.id.cwsdk_ll_record).setOnClickListener(this);
        moreText.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cwsdk_ground_detail;
    }

    @Override
    protected void initData() {
        tuanPresenter = new TuanActionPresenterImpl(this);
        // An id of 0 stops setup before any request is sent or any adapter is created.
        tuanAction = new Gson().fromJson(getIntent().getStringExtra(KEY_TUAN_ACTION), TuanAction.class);
        if (tuanAction.getId() == 0) {
            ToastUtils.showShort("参数有误");
            return;
        }

        // The detail request goes out before the adapters exist, which is why the show callbacks
        // check the adapters for null.
        tuanPresenter.loadActionDetail(tuanAction);

        groundAdapter = new MultiTypeAdapter(groundItems);
        groundAdapter.register(TuanActionRecord.class, new GroundItemViewBinder());
        groundRecyclerView.setLayoutManager(new FlowLayoutManager());
        groundRecyclerView.setNestedScrollingEnabled(false);
        groundRecyclerView.setAdapter(groundAdapter);
        recordAdapter = new MultiTypeAdapter(recordItems);
        recordAdapter.register(TuanActionRecord.class, new RecordItemViewBinder());
        RecyclerView.LayoutManager manager = new FlowLayoutManager();
        recordRecyclerView.setLayoutManager(manager);
        recordRecyclerView.setNestedScrollingEnabled(false);
        recordRecyclerView.setAdapter(recordAdapter);
    }

    @Override
    protected void clearUserSession() {
        UserManager.getInstance().isLoggedIn();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cwsdk_iv_return) {
            finish();
        }
        // The view ids differ, so at most one branch runs even though the first two checks are
        // separate ifs.
        if (id == R.id.cwsdk_ll_record) {
            CWJoinGroundRecordActivity.start(this, tuanAction);
        }
        // Requests page recordPage, which showRecordPage has already moved past the last page it
        // loaded.
        if (id == R.id.cw_tv_more) {
            tuanPresenter.loadRecordPage(tuanAction, recordPage, pageSize);
        } else if (id == R.id.cwsdk_tv_join_ground) {
            // The dialog is built once and reused, but each tap refills it with the current price,
            // code count, coupon and the user's gold at that moment.
            if (joinDialog == null) {
                joinDialog = new JoinGroundDialog(mActivity);
            }
            joinDialog
                    .setGoldSpend(tuanAction.getCodePrice())
                    .setGoldNumber(UserManager.getInstance().getUser().getGold())
                    .setIcon(AppConfig.getCurrencyIconRes())
                    .setGroundNumber(tuanAction.getCodeCount())
                    .setCouponCount(tuanAction.getCoupon())
                    .setListener(new JoinGroundDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (!isJoining) {
                                isJoining = true;
                                tuanPresenter.loadRecordDetail(tuanAction);
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    public void showActionDetail(TuanActionBean bean) {
        if (mActivity == null) {
            return;
        }
        tuanAction = bean.getTuanAction();
        // The pool in currency units is price times code count; for example, 5 × 200 = 1000.
        goldNumberText.setText(tuanAction.getCodePrice().intValue() * tuanAction.getCodeCount() + AppConfig.getCurrencyName());
        progressBar.setMax(tuanAction.getCodeCount());
        progressBar.setProgress(tuanAction.getProgressIndex());
        openTimeText.setText(tuanAction.getAddTime() + "开始");

        // 显示奖励
        if (AppConfig.userData != null && AppConfig.userData.getData() != null) {
            // The pool is converted to yuan by integer division by exchangeGold from the init
            // data, so 1000 / 100 = 10. Without init data the fixed divisor 10000 is used, so 1000
            // shows 0.
            moneyNumberText.setText((tuanAction.getCodePrice().intValue() * tuanAction.getCodeCount()) / AppConfig.userData.getData().getExchangeGold() + "元");
        } else {
            moneyNumberText.setText((tuanAction.getCodePrice().intValue() * tuanAction.getCodeCount()) / 10000 + "元");
        }

        boolean isDone = tuanAction.getIsDone();
        // A finished round is never displayed; its id is replaced by nextActionId and the detail
        // is reloaded, repeating until an unfinished round comes back.
        if (isDone) {
            tuanAction.setId(tuanAction.getNextActionId());
            tuanPresenter.loadActionDetail(tuanAction);
        } else {
            joinGroundText.setText("立即夺宝");
            statusNameText.setText("进行中");

            progressText.setText("已参与" + tuanAction.getProgressIndex() + "人次");
            // Remaining slots; for example, 200 codes with 150 taken shows 50.
            residueText.setText("仅剩" + (tuanAction.getCodeCount() - tuanAction.getProgressIndex()));
            groundNumberText.setText("第" + tuanAction.getTuanIndex() + "期");
            refreshRecords();
        }
    }

    private void refreshRecords() {
        // The code list is fetched whole, while records restart from page 1 so that showRecordPage
        // clears the old entries.
        tuanPresenter.loadRecordList(tuanAction);
        groundPage = 1;
        recordPage = 1;
        tuanPresenter.loadRecordPage(tuanAction, recordPage, pageSize);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showRecordPage(TuanActionRecordListBean bean) {
        // Page 1 replaces the list and later pages append to it. Example: a first page of 20 sets
        // recordPage to 2 and shows "more"; a second page of 7 is appended, recordPage becomes 3
        // and "more" is hidden.
        if (recordPage == 1) {
            recordItems.clear();
        }
        if (bean.getTuanActionRecordList() != null &&
                bean.getTuanActionRecordList().size() > 0) {
            recordItems.addAll(bean.getTuanActionRecordList());
            recordPage++;
            if (recordAdapter != null) {
                recordAdapter.notifyDataSetChanged();
            }
            // A full page of pageSize items is taken as a sign that more may follow; a shorter
            // page hides the button.
            moreText.setVisibility(bean.getTuanActionRecordList().size() >= pageSize ? View.VISIBLE : View.GONE);
        } else {
            if (recordAdapter != null) {
                recordAdapter.notifyDataSetChanged();
            }
            moreText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecordPageError(String msg) {
        ToastUtils.showShort(msg);
        // A failed first page clears the stale list. A failed later page keeps what was loaded and
        // leaves recordPage unchanged, so "more" retries the same page.
        if (recordPage == 1) {
            recordItems.clear();
        }
        if (recordAdapter != null) {
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRecordList(TuanActionRecordListBean bean) {
        // Unlike the records, the code list is not paged and is rebuilt from each response.
        groundItems.clear();
        if (bean.getTuanActionRecordList() != null &&
                bean.getTuanActionRecordList().size() > 0) {
            groundItems.addAll(bean.getTuanActionRecordList());
        }
        if (groundAdapter != null) {
            groundAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRecordListError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showRecordDetail(TuanActionRecordBean bean) {
        // Reloading the detail after a successful join refreshes the progress and, through
        // refreshRecords, both lists.
        isJoining = false;
        ToastUtils.showShort("参与夺宝成功");
        tuanPresenter.loadActionDetail(tuanAction);
    }

    @Override
    public void showRecordDetailError(String msg) {
        ToastUtils.showShort(msg);
        // Clearing the flag lets the user confirm again after an error.
        isJoining = false;
    }

    public static void start(Context context, TuanAction tuanAction) {
        Intent starter = new Intent(context, CWGroundDetailActivity.class);
        // Encoded as JSON so that initData can rebuild the whole action from a single string
        // extra.
        starter.putExtra(KEY_TUAN_ACTION, new Gson().toJson(tuanAction));
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
