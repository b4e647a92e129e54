/*
 * Shows the detail of one drawn round. It decodes a TuanAction passed as JSON in the launching
 * Intent and fills the header views from it in bindData. It asks TuanActionPresenterImpl for two
 * things: the current user's codes for this round, answered in showRecordList, and a paged list of
 * entry records, answered in showRecordPage. The paging state (page, pageSize) and the records
 * list are shared by the click handler and the presenter callbacks: each non-empty page advances
 * page, and the more button requests whatever page is current. Other clicks open the joined-action
 * list, a rules dialog, or the join screen.
 */
package com.cw.sdklibrary.activity;

import app.dialog.HelpDialog;
import app.dialog.RecordItemViewBinder;
import app.dialog.TuanActionContract;
import app.dialog.TuanActionPresenterImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.BaseActivity;
import com.cw.sdklibrary.base.RuleTexts;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.TuanActionBean;
import com.cw.sdklibrary.bean.TuanActionRecordBean;
import com.cw.sdklibrary.bean.TuanActionRecordListBean;
import com.cw.sdklibrary.bean.net.TuanAction;
import com.cw.sdklibrary.bean.net.TuanActionRecord;
import com.cw.sdklibrary.util.ToastUtils;
import com.cw.sdklibrary.witget.FlowLayoutManager;
import com.cw.sdklibrary.witget.MarqueeTextView;
import com.google.gson.Gson;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 夺宝记录详情
 */
public class CWGroundRecordDetailActivity extends BaseActivity
    implements TuanActionContract.TuanActionView {

  //我的夺宝券号码
  MarqueeTextView marqueeText;
  RelativeLayout bottomLayout;
  TextView moneyNumber;
  TextView statusName;
  RecyclerView recordList;
  ImageView winnerAvatar;
  TextView winnerName;

  ImageView statusIcon;
  TextView winnerNumber;
  TextView openTime;
  TextView joinStatus;
  //参与夺宝
  TextView joinGroundButton;
  //奖品价值
  TextView goldNumber;
  //第102期
  TextView groundNumber;

  ImageView bannerImage;

  TextView moreButton;

  LinearLayout codeLayout;

  private HelpDialog detailDialog;

  private TuanActionPresenterImpl presenter;

  /**
   * Intent extra key shared by start, which writes the JSON, and initData, which reads it back.
   */
  private static String KEY_TUAN_ACTION = "tuanAction";

  //夺宝记录列表
  private Items records = new Items();
  /**
   * Built over records in initData, so any change to records shows once notifyDataSetChanged runs;
   * it stays null if initData returns early, which is why the callbacks check it before notifying.
   */
  private MultiTypeAdapter adapter;
  private TuanAction tuanAction;
  /**
   * Next page to request, starting at 1; showRecordPage increments it after each non-empty page
   * and treats page 1 as a fresh load that clears records.
   */
  private int page = 1;
  private int pageSize = 20;//设置每页展示数量
  private boolean isLoading = false;

  @Override
  protected void initView() {
    marqueeText = findViewById(R.id.marqueeTextView);
    moneyNumber = findViewById(R.id.cwsdk_tv_money_number);
    statusName = findViewById(R.id.cwsdk_tv_status_name);
    bottomLayout = findViewById(R.id.cwsdk_ll_bottom);

    recordList = findViewById(R.id.cwsdk_rv_record_current);

    winnerAvatar = findViewById(R.id.cwsdk_iv_winner);
    statusIcon = findViewById(R.id.cwsdk_iv_status);

    openTime = findViewById(R.id.cw_tv_open_time);
    winnerNumber = findViewById(R.id.cwsdk_tv_winner_number);

    winnerName = findViewById(R.id.cwsdk_tv_winner);
    joinStatus = findViewById(R.id.cwsdk_tv_join_status);

    //参与夺宝
    joinGroundButton = findViewById(R.id.cwsdk_tv_join_ground);
    //奖品价值
    goldNumber = findViewById(R.id.cwsdk_tv_gold_number);
    //第102期
    groundNumber = findViewById(R.id.cwsdk_tv_ground_number);
    bannerImage = findViewById(R.id.cwsdk_iv_banner);

    openTime = findViewById(R.id.cw_tv_open_time);
    moreButton = findViewById(R.id.cw_tv_more);

    //夺宝券号码
    codeLayout = findViewById(R.id.cwsdk_ll_code);

    findViewById(R.id.cwsdk_iv_return).setOnClickListener(this);
    findViewById(R.id.cwsdk_tv_join_ground).setOnClickListener(this);
    findViewById(R.id.cwsdk_ll_record).setOnClickListener(this);
    findViewById(R.id.cw_tv_more).setOnClickListener(this);
    findViewById(R.id.cwsdk_tv_detail).setOnClickListener(this);
    moreButton.setOnClickListener(this);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_cwsdk_ground_record_detail;
  }

  @Override protected void initData() {
    presenter = new TuanActionPresenterImpl(this);
    tuanAction =
        new Gson().fromJson(getIntent().getStringExtra(KEY_TUAN_ACTION), TuanAction.class);

    // An id of 0 marks the decoded action as unusable; returning here skips both loads and leaves
    // adapter null.
    if (tuanAction.getId() == 0) {
      ToastUtils.showShort("参数有误");
      return;
    }

    //加载第一页夺宝记录
    presenter.loadRecordPage(tuanAction, page, pageSize);

    // bindData also requests the user's own codes through loadRecordList. The first records page
    // was already requested above, and its result may arrive before the adapter below exists; that
    // is harmless because records is the same list the adapter is given.
    bindData();

    adapter = new MultiTypeAdapter(records);
    RecordItemViewBinder binder = new RecordItemViewBinder();
    adapter.register(TuanActionRecord.class, binder);
    FlowLayoutManager layoutManager = new FlowLayoutManager();
    recordList.setLayoutManager(layoutManager);

    recordList.setNestedScrollingEnabled(false);
    recordList.setAdapter(adapter);
  }

  @Override protected void loadData() {
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        reloadRecords();
      }
    }, 300);

    UserManager.getInstance().isLoggedIn();
  }

  /**
   * Each branch tests a different view id, so at most one action runs per click; the more branch
   * requests the current value of page, which showRecordPage has already moved past the last
   * loaded page.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.cwsdk_iv_return) {
      finish();
    }
    //我的夺宝券
    if (id == R.id.cwsdk_ll_record) {
      CWJoinGroundRecordActivity.start(this, tuanAction);
    }
    //夺宝说明
    if (id == R.id.cwsdk_tv_detail) {
      if (detailDialog == null) {
        // The dialog is created once and reused; its title and rules text are set again on every
        // open.
        detailDialog = new HelpDialog(activity);
      }
      detailDialog.setDescribe(Html.fromHtml(RuleTexts.getTreasureRules()))
          .setTitle("夺宝说明")
          .show();
    }
    //更多
    if (id == R.id.cw_tv_more) {
      presenter.loadRecordPage(tuanAction, page, pageSize);
    } else if (id == R.id.cwsdk_tv_join_ground) {
      CWGroundDetailActivity.start(this, tuanAction);
      // Finishing here removes this screen from the back stack, so backing out of the join screen
      // does not return to it.
      finish();
    }
  }

  /**
   * Replaces the shown action with the presenter's copy and rebinds, which also issues another
   * loadRecordList request.
   */
  @Override public void showActionDetail(TuanActionBean bean) {
    tuanAction = bean.getTuanAction();
    bindData();
  }

  private void reloadRecords() {
  }

  private void bindData() {
    if (AppConfig.userData != null && AppConfig.userData.getData() != null) {
      // The prize value in yuan is codePrice times codeCount divided by the user's exchange rate;
      // for example, price 100 and count 500 at a rate of 1000 give 50000 / 1000 = 50元.
      moneyNumber.setText(
          ((tuanAction.getCodePrice().intValue() * tuanAction.getCodeCount()) / AppConfig.userData.getData()
              .getExchangeGold())
              + "元");
    } else {
      // Without user data the rate falls back to 10000, so the same 100 × 500 gives 5元; with
      // integer operands the division truncates, so 12345 / 10000 shows 1元.
      moneyNumber.setText(
          ((tuanAction.getCodePrice().intValue() * tuanAction.getCodeCount()) / 10000) + "元");
    }

    // The win text and smiling icon appear only when a winner id exists and equals the logged-in
    // user's uid; otherwise only the sad icon is set and the status text is left for
    // showRecordList.
    if (!TextUtils.isEmpty(tuanAction.getWinnerUserId()) && tuanAction.getWinnerUserId()
        .equals(
            UserManager.getInstance().getUser().getUid())) {
      joinStatus.setText("恭喜你！中奖了！再接再励！");
      Glide.with(statusIcon).load(R.mipmap.cw_icon_xiaolian).into(statusIcon);
    } else {
      Glide.with(statusIcon).load(R.mipmap.cw_icon_kulian).into(statusIcon);
    }
    // Fetches this user's entry records for the round; showRecordList turns them into the code
    // strip and the lose or not-joined text.
    presenter.loadRecordList(tuanAction);
    statusName.setText("已开奖");

    //中奖人
    if (TextUtils.isEmpty(tuanAction.getWinnerUserAvatar())) {
      Glide.with(winnerAvatar).load(R.mipmap.cw_avatar_default).into(winnerAvatar);
    } else {
      Glide.with(winnerAvatar).load(tuanAction.getWinnerUserAvatar()).into(winnerAvatar);
    }

    // When the winner has no name, the winner id is shown instead.
    if (TextUtils.isEmpty(tuanAction.getWinnerUserName())) {
      winnerName.setText(tuanAction.getWinnerUserId());
    } else {
      winnerName.setText(tuanAction.getWinnerUserName());
    }

    winnerNumber.setText("夺宝券号码：" + tuanAction.getWinnerCodeNum());

    //奖品价值
    goldNumber.setText(
        "" + (tuanAction.getCodePrice().intValue() * tuanAction.getCodeCount()) + AppConfig.getCurrencyName());

    openTime.setText(tuanAction.getAddTime() + "开始");

    //第102期
    groundNumber.setText("第" + tuanAction.getTuanIndex() + "期");
  }

  @Override public void showError(String result) {
    ToastUtils.showShort(result);
  }

  @Override public void showRecordDetailError(String msg) {
  }

  @Override public void showRecordDetail(TuanActionRecordBean bean) {

  }

  /**
   * A page 1 result replaces records while later pages append. The more button stays visible only
   * when a full page came back: with pageSize 20, a page of 20 shows it and advances page, while a
   * page of 7 hides it. An empty or null list hides it and leaves page unchanged.
   */
  @Override public void showRecordPage(TuanActionRecordListBean result) {
    if (page == 1) {
      records.clear();
    }
    if (result.getTuanActionRecordList() != null && result.getTuanActionRecordList().size() > 0) {
      records.addAll(result.getTuanActionRecordList());
      page++;
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
      //判断是不是到底部了
      moreButton.setVisibility(
          result.getTuanActionRecordList().size() >= pageSize ? View.VISIBLE : View.GONE);
    } else {
      moreButton.setVisibility(View.GONE);
    }
  }

  /**
   * page is not advanced on failure, so pressing more retries the same page; a failed first page
   * empties the list.
   */
  @Override public void showRecordPageError(String result) {
    ToastUtils.showShort(result);
    if (page == 1) {
      records.clear();
    }

    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Puts two spaces after every code number, so codes X and Y become "X  Y  " in the marquee. An
   * empty result leaves the builder empty, which hides codeLayout and shows the not-joined text.
   */
  @Override public void showRecordList(TuanActionRecordListBean result) {
    StringBuilder stringBuilder = new StringBuilder();
    if (result.getTuanActionRecordList() != null && result.getTuanActionRecordList().size() > 0) {

      for (int i = 0; i < result.getTuanActionRecordList().size(); i++) {
        stringBuilder.append(result.getTuanActionRecordList().get(i).getCodeNum());
        stringBuilder.append("  ");
      }

      // Having codes without being the winner shows the lose text; for the winner, the text set in
      // bindData is kept.
      if (TextUtils.isEmpty(tuanAction.getWinnerUserId()) || !tuanAction.getWinnerUserId()
          .equals(
              UserManager.getInstance().getUser().getUid())) {
        joinStatus.setText("很抱歉，没中奖。。。请继续努力吧！");
      }
    } else {
      joinStatus.setText("很遗憾，您没有参与本次活动");
    }

    marqueeText.setText(stringBuilder.toString());
    codeLayout.setVisibility(stringBuilder.length() > 0 ? View.VISIBLE : View.GONE);
  }

  /**
   * A failed lookup is shown the same way as not taking part.
   */
  @Override public void showRecordListError(String result) {
    joinStatus.setText("很遗憾，您没有参与本次活动");
    codeLayout.setVisibility(View.GONE);
  }

  public static void start(Context context, TuanAction tuanAction) {
    Intent starter = new Intent(context, CWGroundRecordDetailActivity.class);
    // The action travels as a Gson JSON string, so initData works on a decoded copy rather than on
    // the caller's object.
    starter.putExtra(KEY_TUAN_ACTION, new Gson().toJson(tuanAction));
    context.startActivity(starter);
  }

  @Override protected void onResume() {
    super.onResume();
  }
}
